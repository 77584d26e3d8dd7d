package screen

import destinations.NavDestination
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Compose profile of one user; ProfileViewModel reads userId from the route's saved state
 * (null shows the signed-in user's own profile).
 */
@Serializable
@SerialName("com.example.features.profile.main.routes.ProfileRoutes.ScreenProfile")
data class ScreenProfile(
    val userId: String? = null,
) : NavDestination {
    companion object
}
