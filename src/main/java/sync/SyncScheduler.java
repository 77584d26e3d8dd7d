package sync;

import kotlin.coroutines.Continuation;

/**
 * Schedules and cancels sync work; both methods are suspending and take the caller's continuation.
 */
public interface SyncScheduler {

    /**
     * uniqueName identifies the scheduled work, and interval sets its repeat period.
     */
    Object scheduleSync_exY8QGI(String uniqueName, String feature, long interval, Continuation continuation);

    Object cancelSync(Continuation continuation);
}
