package app.bravovio2

import destinations.NavDestination
import kotlinx.serialization.Serializable

/** The legal-texts history of a user. */
@Serializable
data class ScreenBravoVioHistory(
    val userId: String,
) : NavDestination

/**
 * One legal text; only on its latest version may the user accept or reject it there. The
 * detail screen's view model reads both by these names from its SavedStateHandle.
 */
@Serializable
data class ScreenLegalTextDetail(
    val legalId: String,
    val isLatestVersion: Boolean,
) : NavDestination

/** The application's terms of use. */
@Serializable
data object ScreenApplicationTermsOfUse : NavDestination
