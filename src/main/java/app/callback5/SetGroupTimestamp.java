/*
 * Kotlin suspend-style callback taking a group id and an update count.
 */
package app.callback5;

import kotlin.coroutines.Continuation;

public interface SetGroupTimestamp {
    Object invoke(int groupId, long updateCount, Continuation continuation);
}
