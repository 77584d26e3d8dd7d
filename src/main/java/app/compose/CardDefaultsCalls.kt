// Java-callable forms of androidx.compose.material3.CardDefaults.cardColors-ro_MJ88 and cardElevation-aqJV_2Y
// (Color and Dp parameters): same parameters, places and defaults (the elevations are Material's filled-card
// levels).
@file:JvmName("CardDefaultsCalls")

package app.compose

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Kotlin evaluates these defaults left to right, so contentColor defaults to the content colour
 * paired with whatever containerColor was passed. disabledContentColor defaults to that
 * contentColor at 0.38 alpha. All four then go to CardDefaults.cardColors in the same order.
 */
@Composable
@JvmName("cardColors")
fun cardColors(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = contentColorFor(containerColor),
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = contentColor.copy(alpha = 0.38f),
): CardColors = CardDefaults.cardColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

/**
 * Each elevation binds by position, so Java callers must pass all six in this order. A Kotlin
 * caller that sets only defaultElevation to 2.dp still gets 1.dp when hovered and 6.dp when
 * dragged.
 */
@Composable
@JvmName("cardElevation")
fun cardElevation(
    defaultElevation: Dp = 0.dp,
    pressedElevation: Dp = 0.dp,
    focusedElevation: Dp = 0.dp,
    hoveredElevation: Dp = 1.dp,
    draggedElevation: Dp = 6.dp,
    disabledElevation: Dp = 0.dp,
): CardElevation = CardDefaults.cardElevation(
    defaultElevation, pressedElevation, focusedElevation, hoveredElevation, draggedElevation, disabledElevation,
)
