package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends until this [Lifecycle] reaches [Lifecycle.State.STARTED].
 *
 * - Returns immediately if the lifecycle is already at least [Lifecycle.State.STARTED].
 * - The observer added while waiting is always removed afterwards, also when the
 *   coroutine is cancelled or fails.
 */
suspend fun Lifecycle.awaitStarted() {
    // Fast path that registers no observer.
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return

    var observerRef: DefaultLifecycleObserver? = null

    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val observer = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    cont.resume(Unit)
                }
            }
            observerRef = observer
            // A newly added observer is brought up to the current state, so a start that happens
            // after the check above still triggers onStart.
            addObserver(observer)
        }
    } finally {
        observerRef?.let { removeObserver(it) }
    }
}
