/*
 * Loads the legal terms text into the screen state and sends one-off navigation actions through a
 * channel exposed as a flow. Calling collectEvents starts the fetch. The fetch sets loading,
 * awaits the use case, then stores either the error message or the terms text while clearing
 * loading. onAction maps the navigate-up event to a navigation action sent from viewModelScope.
 */
package app.legal.terms

import androidx.lifecycle.viewModelScope
import app.messages.StringResources
import app.presentation.state.UiStateViewModel
import domain.GetAppLegalTerms
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import result.AuthResult

public class LegalTermsViewModel(
    strings: StringResources,
    private val getAppLegalTerms: GetAppLegalTerms,
) : UiStateViewModel<LegalAppTermsState>(LegalAppTermsState(), strings) {

    /**
     * A default Channel has no buffer, so send suspends until a collector takes the action, and
     * receiveAsFlow hands each action to just one collector.
     */
    private val _uiState = Channel<AppTermsAction>()
    public val uiState: Flow<AppTermsAction> = _uiState.receiveAsFlow()

    fun collectEvents() {
        fetchLegalTerms()
    }

    public fun onAction(action: AppTermsEvent) {
        when (action) {
            AppTermsEvent.OnNavigateUp.INSTANCE -> emitNavigation()
        }
    }

    private fun emitNavigation() = viewModelScope.launch {
        _uiState.send(AppTermsAction.NavigateUp.INSTANCE)
    }

    private fun fetchLegalTerms() = viewModelScope.launch {
        // Loading is set before the suspending call so the screen can show progress while the
        // terms are fetched.
        state.value = state.value.copy(loading = true)
        when (val result = getAppLegalTerms()) {
            is AuthResult.ErrorResult -> {
                state.value = state.value.copy(
                    loading = false,
                    error = result.error.message,
                )
            }

            is AuthResult.SuccessResult -> {
                state.value = state.value.copy(
                    loading = false,
                    legal = result.data as String?,
                )
            }
        }
    }
}
