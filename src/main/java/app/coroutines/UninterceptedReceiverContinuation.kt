/*
 * Receiver variant of the label-driven wrapper, built on BaseContinuationImpl for coroutines whose
 * context is EmptyCoroutineContext.
 */
package app.coroutines

import app.coroutine.throwOnFailure
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.Continuation

class UninterceptedReceiverContinuation<A,B>(
        completion: Continuation<Any?>,
        private val block: suspend A.() -> B,
        private val receiver: A
) : BaseContinuationImpl(completion) {
    /**
     * Counts resumes; anything past 1 is rejected.
     */
    private var label:Int=0
    override fun invokeSuspend(result: Any?): Any? =
            when (label) {
                // Starts block on receiver; a returned suspension marker leaves label at 1 until
                // block resumes this continuation.
                0 -> {
                    label = 1
                    result.throwOnFailure()
                    (block as Function2<A, Continuation<B>, Any?>).invoke(receiver, this)
                }
                1 -> {
                    label = 2
                    result.throwOnFailure()
                    result
                }
                else -> throw IllegalStateException("This coroutine had already completed")
            }
}
