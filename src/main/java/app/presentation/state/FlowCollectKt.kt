/*
 * Collects flows in a coroutine scope, optionally bound to a lifecycle: collectDistinct drops
 * consecutive values its predicate calls equivalent, then hands off to collectWithLifecycle, whose
 * collectLatest cancels a still-running body when a newer value arrives.
 */
package app.presentation.state

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Recolecta el flow ignorando los valores consecutivos que [areEquivalent]
 * considera equivalentes al anterior.
 */
fun <T> Flow<T>.collectDistinct(
    coroutineScope: CoroutineScope,
    lifecycleOwner: LifecycleOwner?,
    areEquivalent: (old: T, new: T) -> Boolean,
    body: (T) -> Unit
) {
    coroutineScope.collectWithLifecycle(
        flow = this.distinctUntilChanged(areEquivalent),
        lifecycleOwner = lifecycleOwner,
        body = body
    )
}

fun <T> CoroutineScope.collectWithLifecycle(
    flow: Flow<T>,
    lifecycleOwner: LifecycleOwner?,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    body: (T) -> Unit
) {
    launch {
        if (lifecycleOwner != null) {
            // With an owner, collection restarts each time the lifecycle reaches state and stops
            // when it falls below it; with null it lasts as long as the scope.
            lifecycleOwner.repeatOnLifecycle(state) {
                flow.collectLatest(body)
            }
        } else {
            flow.collectLatest(body)
        }
    }
}
