/*
 * Pass-through continuation used when the context is not EmptyCoroutineContext: the value it is
 * resumed with goes through throwOnFailure and is returned, so it reaches the completion.
 */
package app.coroutines

import app.coroutine.throwOnFailure
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class InterceptedEmptyContinuation internal constructor(
        completion: Continuation<Any?>,
        context: CoroutineContext
): ContinuationImpl(completion, context) {
    override fun invokeSuspend(result: Any?): Any? {
        result.throwOnFailure()
        return result
    }
}
