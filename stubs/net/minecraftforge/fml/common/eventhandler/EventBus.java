// Stand-in for Forge 1.12.2 (Forge is not available here): calls the @SubscribeEvent methods whose parameter fits the event.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private record Listener(Object owner, Method method, Type parameter) {}

    private final List<Listener> listeners = new ArrayList<>();

    /** An object registers its instance handlers; a class registers its static ones. */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            listeners.add(new Listener(isClass ? null : target, m, m.getGenericParameterTypes()[0]));
        }
    }

    /** Returns true when the event was cancelled. */
    public boolean post(Event event) {
        // Listeners run in the order they were registered, and no more are called after the first
        // cancellation. Forge orders them by EventPriority and still calls the ones marked
        // receiveCanceled.
        for (Listener l : new ArrayList<>(listeners)) {
            if (event.isCanceled()) break;
            if (!accepts(l.parameter(), event)) continue;
            try {
                l.method().invoke(l.owner(), event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException r) throw r;
                if (e.getCause() instanceof Error err) throw err;
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }

    private static boolean accepts(Type parameter, Event event) {
        if (parameter instanceof Class<?> c) return c.isInstance(event);
        ParameterizedType p = (ParameterizedType) parameter;
        if (!((Class<?>) p.getRawType()).isInstance(event)) return false;
        return !(event instanceof GenericEvent<?> g) || p.getActualTypeArguments()[0].equals(g.getGenericType());
    }
}
