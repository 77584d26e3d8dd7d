package app.bravovio2

import destinations.NavDestination
import kotlinx.serialization.Serializable

/** The legal-texts history of a user. */
@Serializable
data class ScreenBravoVioHistory(
    val userId: String,
) : NavDestination

/** One legal text; with acceptEnabled the user may accept or reject it there. */
@Serializable
data class ScreenLegalTextDetail(
    val legalTextId: String,
    val acceptEnabled: Boolean,
) : NavDestination

/** The application's terms of use. */
@Serializable
data object ScreenApplicationTermsOfUse : NavDestination
