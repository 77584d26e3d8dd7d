/*
 * Base ViewModel holding a Copyable UI state in Compose state, replaced whole by updateState and
 * rebuilt on each strings emission, keeping its readiness and error.
 */
package app.presentation.state

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.messages.StringResources
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class UiStateViewModel<T : Copyable>(
    uiState: T,
    private val strings: StringResources
) : ViewModel() {

    val state = mutableStateOf(uiState)

    init {
        collectEvents()
    }

    /**
     * Replaces the state with what block makes of the current one.
     */
    fun updateState(block: (T) -> T) {
        state.value = block(state.value)
    }

    private fun collectEvents() {
        // Collection lives in viewModelScope, so it ends when the ViewModel is cleared; the cast
        // assumes baseCopy returns T.
        strings().onEach {
            @Suppress("UNCHECKED_CAST")
            state.value = state.value.baseCopy(it, state.value.isReady, state.value.error) as T
        }.launchIn(viewModelScope)
    }
}
