/*
 * Runs a suspendable block to completion on the calling thread with a loop. Each call to startWith
 * from inside the block suspends the caller and saves its continuation and argument. The loop in
 * awaitResult then starts the block again with that argument and feeds the result back to the
 * saved continuation. resumeWith ends the loop by storing the final result.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class BlockContinuation(
    private var block: suspend BlockScope.(Any?) -> Any?,
    private var value: Any?
) : BlockScope(), Continuation<Any?> {
    /**
     * Starts as this object, so the outermost run reports straight to resumeWith; null means the
     * final result is stored.
     */
    private var completion: Continuation<Any?>? = this
    private var result: Result<Any?> = undecidedResult
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override suspend fun startWith(value: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { completion ->
            @Suppress("UNCHECKED_CAST")
            this.completion = completion as Continuation<Any?>
            this.value = value
            COROUTINE_SUSPENDED
        }

    // Drives the block on the calling thread until a final result is available.
    fun awaitResult(): Any? {
        while (true) {
            val w = this.result
            val s = this.completion ?: return w.getOrThrow()
            if (undecidedResult == w) {
                val o = try {
                    block.startCoroutineUninterceptedOrReturn(this, value, s)
                } catch (e: Throwable) {
                    s.resumeWith(Result.failure(e))
                    continue
                }
                if (o != COROUTINE_SUSPENDED) {
                    s.resumeWith(Result.success(o))
                }
            } else {
                // Clearing the result first makes the next pass start the block instead of
                // delivering w a second time.
                this.result = undecidedResult
                s.resumeWith(w)
            }
        }
    }

    override fun resumeWith(result: Result<Any?>) {
        this.completion = null
        this.result = result
    }
}
