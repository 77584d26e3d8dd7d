package screen

import destinations.NavDestination
import kotlinx.serialization.Serializable

/** The profile of a user, opened in ComposeEntryActivity. */
@Serializable
data class ScreenProfile(
    val userId: String,
) : NavDestination
