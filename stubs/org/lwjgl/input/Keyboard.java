// Stand-in for LWJGL 2's keyboard (the device is not available here): key codes, the held-key state and a queue of key events.
// press and release are the device's side: what a person's fingers would do.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

public class Keyboard {
    public static final int KEY_ESCAPE = 1;
    public static final int KEY_E = 18;
    public static final int KEY_R = 19;
    public static final int KEY_K = 37;

    private record KeyEvent(int key, boolean state) {}

    private static final boolean[] DOWN = new boolean[256];
    private static final Deque<KeyEvent> EVENTS = new ArrayDeque<>();
    private static KeyEvent current;

    public static void press(int key) {
        DOWN[key] = true;
        EVENTS.add(new KeyEvent(key, true));
    }

    public static void release(int key) {
        DOWN[key] = false;
        EVENTS.add(new KeyEvent(key, false));
    }

    public static boolean isKeyDown(int key) { return DOWN[key]; }

    public static boolean next() {
        current = EVENTS.poll();
        return current != null;
    }

    public static int getEventKey() { return current.key(); }
    public static boolean getEventKeyState() { return current.state(); }
    /**
     * Always 0 here, unlike LWJGL, which gives the event's typed character.
     */
    public static char getEventCharacter() { return 0; }
}
