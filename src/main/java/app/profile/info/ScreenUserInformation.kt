/*
 * Serializable navigation destination with a userId argument; the fixed SerialName keeps its
 * encoded name independent of the Kotlin package.
 */
package app.profile.info

import destinations.NavDestination
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.features.profile.personalInfo.routes.UserInfoRoutes.ScreenUserInformation")
data class ScreenUserInformation(
    val userId: String,
) : NavDestination {
    companion object
}
