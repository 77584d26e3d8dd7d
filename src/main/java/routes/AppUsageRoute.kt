package routes

import destinations.NavDestination
import kotlinx.serialization.Serializable

/** The app usage statistics screen of a user, registered by AppUsageNavigation. */
@Serializable
data class AppUsageRoute(
    val userId: String,
) : NavDestination
