/*
 * Coroutine-style call taking a string and a Continuation, returning an Object.
 */
package app.callback7;

import kotlin.coroutines.Continuation;

public interface GetRemoteFileUseCase
{
	Object invoke(String string, Continuation continuation);
}
