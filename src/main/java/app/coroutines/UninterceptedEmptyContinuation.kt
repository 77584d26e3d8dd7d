/*
 * Pass-through continuation for an EmptyCoroutineContext: the resumed value passes throwOnFailure
 * and is returned so it reaches the completion.
 */
package app.coroutines

import app.coroutine.throwOnFailure
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.Continuation

class UninterceptedEmptyContinuation internal constructor(
        completion: Continuation<Any?>
) : BaseContinuationImpl(completion ) {
    override fun invokeSuspend(result: Any?): Any? {
        result.throwOnFailure()
        return result
    }
}
