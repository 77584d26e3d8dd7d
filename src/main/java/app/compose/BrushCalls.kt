// Java-callable form of androidx.compose.ui.graphics.Brush.Companion gradients ($default forms; the
// companion comes first, as the Java passes it).
@file:JvmName("BrushCalls")

package app.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

/**
 * Bit 2 of mask sets startX to 0, bit 4 sets endX to infinity, which reaches the far edge of the
 * drawn area, and bit 8 sets tileMode to Clamp. With mask 12, only colors and startX are taken
 * from the arguments.
 */
@JvmName("horizontalGradient")
fun horizontalGradient(companion: Brush.Companion, colors: List<Color>, startX: Float, endX: Float, tileMode: TileMode, mask: Int, marker: Any?): Brush =
    Brush.horizontalGradient(
        colors, if (mask and 2 != 0) 0f else startX, if (mask and 4 != 0) Float.POSITIVE_INFINITY else endX,
        if (mask and 8 != 0) TileMode.Clamp else tileMode,
    )

/**
 * Uses the same bits as horizontalGradient, applied to startY and endY down the drawn area.
 */
@JvmName("verticalGradient")
fun verticalGradient(companion: Brush.Companion, colors: List<Color>, startY: Float, endY: Float, tileMode: TileMode, mask: Int, marker: Any?): Brush =
    Brush.verticalGradient(
        colors, if (mask and 2 != 0) 0f else startY, if (mask and 4 != 0) Float.POSITIVE_INFINITY else endY,
        if (mask and 8 != 0) TileMode.Clamp else tileMode,
    )

/**
 * The defaults are Offset.Zero for start and Offset.Infinite for end, so the gradient spans to the
 * bottom-right of the drawn area.
 */
@JvmName("linearGradient")
fun linearGradient(companion: Brush.Companion, colors: List<Color>, start: Offset, end: Offset, tileMode: TileMode, mask: Int, marker: Any?): Brush =
    Brush.linearGradient(
        colors, if (mask and 2 != 0) Offset.Zero else start, if (mask and 4 != 0) Offset.Infinite else end,
        if (mask and 8 != 0) TileMode.Clamp else tileMode,
    )
