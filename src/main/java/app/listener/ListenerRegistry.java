/*
 * Contract for adding and removing a TicketDetailView listener per event class; registering also
 * takes an Executor alongside the listener.
 */
package app.listener;

import java.util.concurrent.Executor;

public interface ListenerRegistry {

    void registerListener(
        Class<?> eventClass,
        Executor executor,
        TicketDetailView listener
    );

    void unregisterListener(
        Class<?> eventClass,
        TicketDetailView listener
    );

}
