// Java-callable form of androidx.compose.ui.graphics.Brush.Companion.horizontalGradient-8A-3gB4$default.
@file:JvmName("BrushCalls")

package app.compose

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

@JvmName("horizontalGradient")
fun horizontalGradient(colors: List<Color>, startX: Float, endX: Float, tileMode: TileMode, mask: Int, marker: Any?): Brush =
    Brush.horizontalGradient(
        colors, if (mask and 2 != 0) 0f else startX, if (mask and 4 != 0) Float.POSITIVE_INFINITY else endX,
        if (mask and 8 != 0) TileMode.Clamp else tileMode,
    )
