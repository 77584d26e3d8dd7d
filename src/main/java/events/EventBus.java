/*
 * Keeps a static list of DrawerListener instances and calls each one's onNotificationAction for
 * every posted event; dispatch does exactly what post does.
 */
package events;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands an AppEvent to every registered listener; post and dispatch tell whether any of them
 * handled it.
 */
public final class EventBus {
    private static final List<DrawerListener> listeners = new ArrayList<>();

    private EventBus() {
    }

    public static synchronized void register(DrawerListener listener) {
        // Null and already registered listeners are ignored, so each listener runs at most once
        // per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void unregister(DrawerListener listener) {
        listeners.remove(listener);
    }

    public static boolean post(AppEvent event, Bundle extras) {
        List<DrawerListener> current;
        synchronized (EventBus.class) {
            // Copying under the lock lets listeners register or unregister during the loop without
            // changing the list being walked.
            current = new ArrayList<>(listeners);
        }
        boolean handled = false;
        for (DrawerListener listener : current) {
            // The non-short-circuit OR calls every listener even after one has handled the event.
            handled |= listener.onNotificationAction(event, extras);
        }
        return handled;
    }

    public static boolean dispatch(AppEvent event, Bundle extras) {
        return post(event, extras);
    }
}
