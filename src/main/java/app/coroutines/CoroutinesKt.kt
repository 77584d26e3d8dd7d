/*
 * Creates and starts coroutines from suspend functions without dispatching.
 * createCoroutineUnintercepted yields a Continuation<Unit> that runs the function when first
 * resumed, using either the lambda's own create or a label-driven wrapper. The start functions
 * instead call the function at once with a pass-through continuation. intercepted routes a
 * continuation through its context's interceptor.
 */
package app.coroutines

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugProbesKt
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

fun<T> (suspend () -> T).createCoroutineUnintercepted(
        completion: Continuation<T>
): Continuation<Unit> {
    // Debug probes may substitute a wrapper for completion, so every later step uses
    // probeCompletion.
    val probeCompletion = (DebugProbesKt).probeCoroutineCreated(completion)
    // Compiled suspend lambdas extend SuspendLambda, and create builds a fresh instance bound to
    // probeCompletion with no extra wrapper.
    return if (this is SuspendLambda<*>) {this.create(probeCompletion)}
    else {val context = probeCompletion.context
        // An EmptyCoroutineContext has no interceptor, so the BaseContinuationImpl-based wrapper
        // is used; otherwise the ContinuationImpl-based one keeps the context for intercepted.
        if (context === EmptyCoroutineContext) UninterceptedSuspendContinuation(probeCompletion as Continuation<Any?>, this)
        else InterceptedSuspendContinuation(probeCompletion as Continuation<Any?>, context, this)
    }
}

fun<A, B> (suspend A.() -> B).createCoroutineUnintercepted( receiver: A, completion: Continuation<B>): Continuation<Unit> {
    val probeCompletion = (DebugProbesKt).probeCoroutineCreated(completion)

    return if (this is SuspendLambda<*>) {
        this.create(receiver, probeCompletion)
    } else {
        val context = probeCompletion.context
        if (context === EmptyCoroutineContext) UninterceptedReceiverContinuation(probeCompletion as Continuation<Any?>, this, receiver)
        else InterceptedReceiverContinuation(probeCompletion as Continuation<Any?>, context, this, receiver)
     }
}

private fun emptyContinuation(completion: Continuation<Any?>): Continuation<Any?> {
    return if (completion.context === EmptyCoroutineContext) UninterceptedEmptyContinuation(completion)
    else InterceptedEmptyContinuation(completion as Continuation<Any?>, completion.context)
}

fun < T> (Continuation< T>).intercepted(): Continuation< T> {
    // Only a ContinuationImpl can ask its context's interceptor for a wrapped continuation; any
    // other continuation comes back unchanged.
    return (this as? ContinuationImpl)?.intercepted() ?: this
}

// Invokes the function directly; the result is either its value or the suspension marker.
fun <B,T> (suspend B.() -> T).startCoroutineWithReceiver( receiver: B, completion: Continuation<T>): Any? {
    val probeCompletion = (DebugProbesKt).probeCoroutineCreated(completion)
    // If the function suspends, it later resumes this wrapper, which passes the value on to
    // probeCompletion.
    return emptyContinuation(probeCompletion as Continuation<Any?>).let {c: Continuation<Any?>->
        (this as Function2<B, Continuation<T>, Any?>).invoke(receiver, c) }
}

// Invokes the function directly; the result is either its value or the suspension marker.
fun <A,B,C> (suspend B.(A) -> C).startCoroutineWithTwoReceivers(receiver1: B,receiver2: A, completion: Continuation<C>): Any? {
    val probeCompletion = (DebugProbesKt).probeCoroutineCreated(completion)
    return emptyContinuation(probeCompletion as Continuation<Any?>).let {c: Continuation<Any?>->
        ((this as Function3<B, A, Continuation<C>, Any?>).invoke(receiver1, receiver2, c)) }
}
