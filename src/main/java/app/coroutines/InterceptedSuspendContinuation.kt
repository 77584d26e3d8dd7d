/*
 * Two-step state machine that runs a no-argument suspend function as a coroutine while keeping its
 * context for interception.
 */
package app.coroutines

import app.coroutine.throwOnFailure
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class InterceptedSuspendContinuation<T>(
        completion: Continuation<Any?>,
        context: CoroutineContext,
        private val block: suspend () -> T
) : ContinuationImpl(completion, context) {
    private var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? =
            when (label) {
                // The first resume starts block with this as continuation; a direct value, e.g. 5,
                // goes straight to the completion.
                0 -> {
                    label = 1
                    result.throwOnFailure()
                    (block as Function1<Continuation<T>, Any?>).invoke(this)
                }
                // Reached only once block resumes after suspending.
                1 -> {
                    label = 2
                    result.throwOnFailure()
                    result
                }
                else -> throw IllegalStateException("This coroutine had already completed")
            }
}
