/*
 * Single-method contract that takes an int and a coroutine continuation and returns any object.
 */
package app.callback;

import kotlin.coroutines.Continuation;

@FunctionalInterface
public interface IndexedCallback {

    Object invoke(int value, Continuation continuation);
}
