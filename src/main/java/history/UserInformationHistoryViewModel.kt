package history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.callbacks4.GetUserInfoHistory
import app.messages.StringResources
import app.presentation.state.UiStateViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The changes made to a user's information ("userId" of the screen's route), read again each time
 * the screen starts; the back arrow goes out as a NavigateUp event.
 */
class UserInformationHistoryViewModel(
    strings: StringResources,
    savedStateHandle: SavedStateHandle,
    private val getUserInfoHistory: GetUserInfoHistory,
) : UiStateViewModel<UserInformationHistoryState>(
    UserInformationHistoryState(null, false, null, null, 0xF, null),
    strings
) {

    private val userId: String = savedStateHandle["userId"]
        ?: throw IllegalStateException("userId is required")

    private val eventChannel = Channel<UserInformationHistoryEvent>()
    val events: Flow<UserInformationHistoryEvent> = eventChannel.receiveAsFlow()

    private var historyJob: Job? = null

    /** Follows the user's history; a new refresh replaces the one before. */
    fun refresh() {
        historyJob?.cancel()
        historyJob = viewModelScope.launch {
            updateState { it.copy(it.route, true, null, it.userInfoHistory) }
            @Suppress("UNCHECKED_CAST")
            val history = getUserInfoHistory(userId) as Flow<List<*>>
            history
                .catch { error -> updateState { it.copy(it.route, false, error.message, it.userInfoHistory) } }
                .collect { list -> updateState { it.copy(it.route, false, null, list) } }
        }
    }

    fun onAction(action: UserInformationHistoryAction) {
        when (action) {
            UserInformationHistoryAction.OnNavigateUp.instance ->
                eventChannel.trySend(UserInformationHistoryEvent.NavigateUp.instance)
        }
    }
}
