/*
 * Runs a no-argument suspend function as a coroutine with a two-label state machine, for an
 * EmptyCoroutineContext where no interception applies.
 */
package app.coroutines

import app.coroutine.throwOnFailure
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.Continuation

class UninterceptedSuspendContinuation<T>(
        completion: Continuation<Any?>,
        private val block: suspend () -> T
) : BaseContinuationImpl(completion) {
    private var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? =
            when (label) {
                0 -> {
                    label = 1
                    result.throwOnFailure()
                    (block as Function1<Continuation<T>, Any?>).invoke(this)
                }
                // The value block finally produces after suspending, e.g. 5, is returned so the
                // base class resumes the completion with 5.
                1 -> {
                    label = 2
                    result.throwOnFailure()
                    result
                }
                else -> throw IllegalStateException("This coroutine had already completed")
            }
}
