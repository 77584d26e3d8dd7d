/*
 * Backs the profile screen. loadProfile reads the user id saved under "userId", streams the stored
 * profile into ProfileState with dashboard entries built from it, then fetches and syncs the
 * profile and registers a card shortcut. onAction turns user actions into ProfileEvent values that
 * the screen collects from events. Every state write copies state.value, so fields an update does
 * not name keep their values.
 */
package app.profile.presentation

import app.cards.ScreenCardDetail
import app.dashboard.Destination2
import app.dashboard.mapper.toDestination
import app.messages.MessageKey
import app.messages.StringResources
import destinations.NavDestination
import app.presentation.state.UiStateViewModel
import app.profile.info.ScreenUserInformation
import com.valtevel.woworker.R
import app.shortcut.CardType
import app.shortcut.ShortcutRegistry
import appshortcut.AppShortcut as ShortCut
import app.transactions.ScreenTransactions
import routes.AppUsageRoute
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melnenix.features.profile.main.presentation.ProfileUseCases
import com.melnenix.maindata.features.profile.main.domain.usecase.GetDashboard
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import result.AuthResult.ErrorResult

class ProfileViewModel(
    strings: StringResources,
    private val profileUseCases: ProfileUseCases,
    private val dispatcher: CoroutineDispatcher,
    private val applicationScope: CoroutineScope,
    savedStateHandle: SavedStateHandle,
    private val getDashboard: GetDashboard,
    private val shortcutsManager: ShortcutRegistry,
) : UiStateViewModel<ProfileState>(
    uiState = ProfileState(),
    strings = strings,
) {

    /**
     * Read once at construction. When the navigation arguments carry no "userId" this is null:
     * loadProfile then only sets an error, and dashboard clicks do nothing.
     */
    val userId = savedStateHandle.get<String>("userId")

    /**
     * A default Channel has no buffer, so each send suspends until the screen receives the event;
     * that is why every sender below launches its own coroutine. receiveAsFlow hands each event to
     * just one collector.
     */
    private val eventChannel = Channel<ProfileEvent>()
    val events = eventChannel.receiveAsFlow()

    fun loadProfile() {
        viewModelScope.launch {
            if (userId == null) {
                state.value = state.value.copy(
                    error = "ERROR",
                )
                return@launch
            }
            state.value = state.value.copy(isLoading = true)
            // launchIn returns at once, so this collection runs alongside fetchProfile below
            // rather than before it.
            profileUseCases
                .getProfile(userId)
                .onEach { profile ->
                    if (profile != null) {
                        // Null emissions are skipped, so isLoading stays true until a profile
                        // arrives or fetchProfile returns an error.
                        state.value = state.value.copy(
                            profile = profile,
                            dashboard = getDashboard(profile).map {
                                it.toDestination()
                            },
                            isLoading = false,
                        )
                    }
                }
                .launchIn(viewModelScope + dispatcher)

            // Only an ErrorResult changes state here; for any other result the profile reaches the
            // state through the flow above. The sync and shortcut steps that follow run in both
            // cases.
            when (val result = profileUseCases.fetchProfile(userId)) {
                is ErrorResult -> {
                    state.value = state.value.copy(
                        isLoading = false,
                        error = result.error.message,
                    )
                }

                else -> {}
            }
            profileUseCases.syncProfile(userId)
            createShortCut(userId)
        }
    }

    private fun createShortCut(userId: String) {
        val code = MessageKey.PERSONAL_CARD

        // Both labels come from the translation of PERSONAL_CARD ("RESOURCE_NOT_FOUND" when it is
        // absent, never null, as the shortcut builder requires).
        val shortcut = ShortCut(
            type = CardType.CARD,
            shortLabel = state.value.route.getString(code),
            longLabel = state.value.route.getString(code),
            iconRes = R.drawable.ic_card_primary_24dp,
            destination = ScreenCardDetail(userId)
        )


        shortcutsManager.addShortCut(
            shortcut
        )
    }

    override fun onCleared() {
        // viewModelScope is already cancelled when the view model is cleared, so the cancel call
        // is launched in applicationScope, which is still active.
        applicationScope.launch { profileUseCases.cancelSyncProfile() }
        super.onCleared()
    }


    fun onAction(action: ProfileAction) {
        when (action) {
            is ProfileAction.DashboardItemClick -> {
                // With no user id the click is dropped, including the toast case that would not
                // need the id.
                if (userId != null) {
                    val destination = action.item
                    // Transactions, Cards, UserInfo and AppUsage are sent as Navigation events with
                    // the user id; any other destination is sent as a Destination event.
                    if (destination == Destination2.Transactions) {
                        launchRequest(ScreenTransactions(userId))
                    } else if (destination == Destination2.Cards) {
                        launchRequest(ScreenCardDetail(userId))
                    } else if (destination == Destination2.UserInfo) {
                        launchRequest(ScreenUserInformation(userId))
                    } else if (destination == Destination2.AppUsage) {
                        launchRequest(AppUsageRoute(userId))
                    } else runAction(action.item)
                }
            }

            is ProfileAction.NavigateUp -> {
                // Only sends NavigateUp; the returned Job is not used.
                startSyncProfile()
            }
        }
    }

    private fun startSyncProfile(): Job {

        return viewModelScope.launch {
            eventChannel.send(
                ProfileEvent.NavigateUp
            )
        }
    }



    /**
     * Dashboard items without a matching screen route reach the screen as a ShowToast event
     * carrying the destination.
     */
    private fun runAction(
        destination: Destination2,
    ) {

        viewModelScope.launch {
            eventChannel.send(
                ProfileEvent.ShowToast(destination)
            )
        }

    }

    /**
     * Wraps a route that already holds the user id in a Navigate event.
     */
    private fun launchRequest(destination: NavDestination) {

        viewModelScope.launch {
            eventChannel.send(
                ProfileEvent.Navigate(destination)
            )
        }
    }
}
