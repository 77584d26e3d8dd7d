/*
 * Kotlin suspend-style callback taking one boolean and completing with Unit.
 */
package app.callback5;

import kotlin.coroutines.Continuation;

public interface SendIxbeNo {
    Object invoke(boolean isOnPremise, Continuation<? super kotlin.Unit> continuation);
}
