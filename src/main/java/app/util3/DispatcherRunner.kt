package app.util3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation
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
	
	@JvmStatic
	fun <T> run(block: (Continuation<T>) -> Unit): T {
		// Runs on Dispatchers.IO.
		return withDispatcher(block = block)
	}
}
