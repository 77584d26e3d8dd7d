package callbacks2;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style yes-or-no check with no argument; returns the answer or a suspension marker.
 */
public interface SuspendHandler {
    Object invoke(Continuation<? super Boolean> continuation);
}
