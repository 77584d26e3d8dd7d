package app.bravovio2

import destinations.NavDestination
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The legal-texts history of a user. Each route's name starts with its class's simple name, as the
 * graph's finishIfStartRoute matches the start destination by it.
 */
@Serializable
@SerialName("ScreenBravoVioHistory")
data class ScreenBravoVioHistory(
    val userId: String,
) : NavDestination

/**
 * One legal text; only on its latest version may the user accept or reject it there. The
 * detail screen's view model reads both by these names from its SavedStateHandle.
 */
@Serializable
@SerialName("ScreenLegalTextDetail")
data class ScreenLegalTextDetail(
    val legalId: String,
    val isLatestVersion: Boolean,
) : NavDestination

/** The application's terms of use. */
@Serializable
@SerialName("ScreenApplicationTermsOfUse")
data object ScreenApplicationTermsOfUse : NavDestination
