/*
 * Keeps one static list of callbacks shared across the process and forwards start and stop
 * notifications to each one in registration order.
 */
package app.callbacks;

import java.util.ArrayList;

public abstract class CallbackRegistry {

    private static final ArrayList<Callback> callbacks = new ArrayList<>();

    public static void register(Callback callback) {

        // Registering the same callback twice adds it only once. Callbacks must not register or
        // unregister during a notification, because changing the ArrayList mid-loop throws
        // ConcurrentModificationException.
        if(!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void unregister(Callback callback) {

        callbacks.remove(callback);
    }

    public static void notifyStart() {

        for(Callback callback : callbacks) {
            callback.onStart3();
        }
    }

    public static void notifyStop() {

        for(Callback callback : callbacks) {
            callback.onStop2();
        }
    }

}
