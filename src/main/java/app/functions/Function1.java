/*
 * Callback taking only a Kotlin Continuation and returning an untyped result.
 */
package app.functions;

import kotlin.coroutines.Continuation;

public interface Function1 {
    Object invoke(Continuation continuation);
}
