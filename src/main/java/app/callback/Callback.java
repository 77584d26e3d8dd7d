/*
 * Single-method contract that takes a coroutine continuation and returns any object.
 */
package app.callback;

import kotlin.coroutines.Continuation;

@FunctionalInterface
public interface Callback {

    Object invoke(Continuation continuation);
}
