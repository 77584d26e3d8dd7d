/*
 * Exposes screen state that stays loading until the use case's flow, queried with the saved
 * userId, emits a profile. It also forwards navigate-up actions as one-shot events. collectEvents
 * must be called to start loading, and onAction feeds eventFlow through a channel.
 */
package app.appusage2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.messages.StringResources
import app.presentation.state.UiStateViewModel
import usecases.GetScoreProfileUseCase as AppUsageUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AppUsageViewModel(
    savedStateHandle: SavedStateHandle,
    strings: StringResources,
    private val appUsageUC: AppUsageUseCase,
) : UiStateViewModel<AppUsageState>(
    uiState = AppUsageState(),
    strings = strings,
) {
    /**
     * Construction throws IllegalStateException when the saved state has no userId.
     */
    private val userId = savedStateHandle.get<String>("userId")
        ?: error("userId is required")

    /**
     * Rendezvous channel: send suspends in its coroutine until a collector of eventFlow receives,
     * and each event reaches only one collector.
     */
    private val eventChannel = Channel<ScreenEvent>()
    val eventFlow: Flow<ScreenEvent> = eventChannel.receiveAsFlow()

    private fun sendLoadEvent() {
        viewModelScope.launch {
            eventChannel.send(ScreenEvent.NavigateUp.INSTANCE)
        }
    }

    fun collectEvents() {
        viewModelScope.launch {
            // isLoading stays true until the flow first emits.
            state.value = state.value.copy(isLoading = true)
            appUsageUC(userId = userId)
                .onEach { scoreProfile2 ->
                    state.value = state.value.copy(
                        isLoading = false,
                        appUsage = scoreProfile2,
                    )
                }.launchIn(viewModelScope)
        }
    }

    fun onAction(action: AppUsageAction) {
        when (action) {
            AppUsageAction.OnNavigateUp.INSTANCE -> sendLoadEvent()
        }
    }
}
