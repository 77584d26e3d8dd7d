package app.util3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object DispatcherRunner {
	// Blocks the caller until the callback-style block resumes its continuation on the dispatcher
	@JvmStatic
	fun <T> withDispatcher(dispatcher: CoroutineDispatcher = Dispatchers.IO, block: (Continuation<T>) -> Unit): T {
		// Blocks the calling thread, so calling from the main thread stalls it until block
		// resumes.
		return runBlocking(dispatcher) {
			// Never returns if block does not resume the continuation; resuming twice throws.
			suspendCoroutine { block(it) }
		}
	}
	
	// Runs a suspend call made the Java way on Dispatchers.IO: block passes the continuation on and
	// returns the value, or COROUTINE_SUSPENDED when the continuation is resumed later.
	@JvmStatic
	fun <T> run(block: (Continuation<T>) -> Any?): T {
		return withDispatcher { continuation: Continuation<T> ->
			val result = block(continuation)
			@Suppress("UNCHECKED_CAST")
			if (result !== COROUTINE_SUSPENDED) continuation.resume(result as T)
		}
	}
}
