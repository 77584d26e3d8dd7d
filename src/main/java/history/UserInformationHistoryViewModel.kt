package history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.callbacks4.GetUserInfoHistory
import app.collections.ReadOnlyStringMap
import app.messages.StringResources
import app.presentation.state.UiStateViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The change history of a user's information (UserInformationHistoryScreenRoot): loads the logs of
 * the user named by the "userId" argument and turns the screen's actions into navigation events.
 */
class UserInformationHistoryViewModel(
    strings: StringResources,
    savedStateHandle: SavedStateHandle,
    private val getUserInfoHistory: GetUserInfoHistory,
) : UiStateViewModel<UserInformationHistoryState>(
    UserInformationHistoryState(ReadOnlyStringMap(), false, null, emptyList<Any>()), strings
) {
    private val userId: String = checkNotNull(savedStateHandle["userId"]) { "userId is required" }

    private val events = Channel<UserInformationHistoryEvent>()

    /** The navigation events the screen observes. */
    val language: Flow<UserInformationHistoryEvent> = events.receiveAsFlow()

    private var loading: Job? = null

    /** Loads the history again; a load still running is replaced. */
    fun refresh() {
        loading?.cancel()
        updateState { it.copy(it.route, true, null, it.userInfoHistory) }
        loading = viewModelScope.launch {
            getUserInfoHistory(userId)
                .catch { error -> updateState { it.copy(it.route, false, error.message ?: "", it.userInfoHistory) } }
                .collect { logs -> updateState { it.copy(it.route, false, null, logs) } }
        }
    }

    fun onAction(action: UserInformationHistoryAction) {
        when (action) {
            UserInformationHistoryAction.OnNavigateUp.instance ->
                viewModelScope.launch { events.send(UserInformationHistoryEvent.NavigateUp.instance) }
        }
    }
}
