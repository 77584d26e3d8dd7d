package app.cards

import destinations.NavDestination
import kotlinx.serialization.Serializable

/** The user's personal cards (barcodes and QR codes). */
@Serializable
data class ScreenCardDetail(
    val userId: String,
) : NavDestination
