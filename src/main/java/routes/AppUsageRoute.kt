package routes

import destinations.NavDestination
import kotlinx.serialization.Serializable

/** The app usage statistics screen (J42), registered by AppUsageNavigation. */
@Serializable
data object AppUsageRoute : NavDestination
