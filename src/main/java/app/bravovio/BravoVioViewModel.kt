/*
 * Keeps one user's legal-text history in the screen state and turns screen actions into one-shot
 * effects. userId is read once from saved state. reload writes the use case's outcome through
 * updateState, while onAction sends effects on a channel that the UI collects as events.
 */
package app.bravovio

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.collections.ReadOnlyStringMap
import app.messages.StringResources
import app.presentation.state.UiStateViewModel
import domain.GetLegalTextsHistory
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import result.AuthResult

/**
 * The legal-texts history of a user (ScreenBravoVioHistory): loads the texts the user answered and
 * turns the screen's actions into navigation effects.
 */
class BravoVioViewModel(
    savedStateHandle: SavedStateHandle,
    stringResources: StringResources,
    private val getBravoVioHistory: GetLegalTextsHistory,
) : UiStateViewModel<BravoVioState>(BravoVioState(ReadOnlyStringMap(null, 1, null), false, null, null), stringResources) {

    /**
     * A missing userId makes checkNotNull throw IllegalStateException while the view model is
     * being built.
     */
    private val userId: String = checkNotNull(savedStateHandle["userId"]) { "userId is required" }

    /**
     * A rendezvous channel: each send suspends until a collector of events takes it, and each
     * effect reaches one collector.
     */
    private val eventChannel = Channel<BravoVioEffect>()
    val events = eventChannel.receiveAsFlow()

    fun reload(): Job =
        viewModelScope.launch {
            // The second field is true only while the request runs, since both outcomes set it
            // back to false. An error keeps the previous data.
            updateState { it.copy(it.route, true, null, it.data) }
            when (val result = getBravoVioHistory(userId)) {
                is AuthResult.ErrorResult -> updateState { it.copy(it.route, false, result.error.message, it.data) }
                is AuthResult.SuccessResult -> updateState { it.copy(it.route, false, null, result.data as List<*>) }
            }
        }

    fun onAction(action: BravoVioAction): Job =
        viewModelScope.launch {
            when (action) {
                is BravoVioAction.OnNavigateUp -> eventChannel.send(BravoVioEffect.NavigateUp.INSTANCE)
                is BravoVioAction.OnSectionItemClick ->
                    eventChannel.send(BravoVioEffect.DisplayDetail(action.id, action.isLatestVersion))
            }
        }
}
