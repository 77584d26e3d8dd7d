/*
 * Declares a suspending invoke with no arguments that completes with Unit.
 */
package app.callbacks5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LoginConfigProvider {
   Object invoke(Continuation<? super Unit> continuation);
}
