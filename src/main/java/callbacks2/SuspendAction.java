/*
 * Suspend-style callback with no argument; returns its result or a suspension marker.
 */
package callbacks2;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object invoke(Continuation continuation);
}
