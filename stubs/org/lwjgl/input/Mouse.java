// Stand-in for LWJGL 2's mouse (the device is not available here): a queue of button events, in GUI coordinates.
// click is the device's side: a button pressed and released at a point.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

public class Mouse {
    private record ButtonEvent(int x, int y, int button, boolean state) {}

    private static final Deque<ButtonEvent> EVENTS = new ArrayDeque<>();
    private static ButtonEvent current;

    public static void click(int x, int y, int button) {
        EVENTS.add(new ButtonEvent(x, y, button, true));
        EVENTS.add(new ButtonEvent(x, y, button, false));
    }

    public static boolean next() {
        current = EVENTS.poll();
        return current != null;
    }

    /**
     * GUI coordinates here, unlike LWJGL's window pixels counted from the bottom.
     */
    public static int getEventX() { return current.x(); }
    public static int getEventY() { return current.y(); }
    public static int getEventButton() { return current.button(); }
    public static boolean getEventButtonState() { return current.state(); }
}
