/*
 * Suspend-style provider with no argument; returns its value or a suspension marker.
 */
package callbacks2;

import kotlin.coroutines.Continuation;

public interface SuspendProvider {
    Object invoke(Continuation continuation);
}
