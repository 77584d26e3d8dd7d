package app.profile.presentation

import app.dashboard.Destination2
import destinations.NavDestination

/** One-off events of the profile screen's view model, handled by ProfileScreenKt.handleEvent. */
sealed interface ProfileEvent {
    data object NavigateUp : ProfileEvent

    data class Navigate(val destination: NavDestination) : ProfileEvent

    /** A dashboard tile that has no screen here: its name is shown in a toast. */
    data class ShowToast(val message: Destination2) : ProfileEvent
}
