/*
 * Two-step state machine that runs a receiver suspend function as a coroutine, keeping the context
 * so callers can intercept it.
 */
package app.coroutines

import app.coroutine.throwOnFailure
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class InterceptedReceiverContinuation<A,B>(
        completion: Continuation<Any?>,
        context: CoroutineContext,
        private val block: suspend A.() -> B,
        private val receiver: A
) : ContinuationImpl(completion, context) {
    /**
     * 0 before the start, 1 while the block may be suspended, 2 once finished; any resume after
     * that throws.
     */
    private var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? =
            when (label) {
                0 -> {
                    label = 1
                    result.throwOnFailure()
                    (block as Function2<A, Continuation<B>, Any?>).invoke(receiver, this)
                }
                // Reached only after the block suspended; its final value is returned.
                1 -> {
                    label = 2
                    result.throwOnFailure()
                    result
                }
                else -> throw IllegalStateException("This coroutine had already completed")
            }
}
