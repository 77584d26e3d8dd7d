package app.transactions

import destinations.NavDestination
import kotlinx.serialization.Serializable

/** The user's requests. */
@Serializable
data class ScreenTransactions(
    val userId: String,
) : NavDestination
