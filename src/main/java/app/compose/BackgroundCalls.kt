// Java-callable forms of androidx.compose.foundation.BackgroundKt members (Color parameter: mangled JVM names).
@file:JvmName("BackgroundCalls")

package app.compose

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

@JvmName("background")
fun background(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

/** background-bw27NRU$default: bit 1 of the mask leaves the shape at its default. */
@JvmName("background")
fun background(modifier: Modifier, color: Color, shape: Shape?, mask: Int, marker: Any?): Modifier =
    modifier.background(color, if (mask and 2 != 0) RectangleShape else shape!!)

/** background$default (Brush): bits 1 and 2 leave shape and alpha at their defaults. */
fun background(modifier: Modifier, brush: Brush, shape: Shape?, alpha: Float, mask: Int, marker: Any?): Modifier =
    modifier.background(brush, if (mask and 2 != 0) RectangleShape else shape!!, if (mask and 4 != 0) 1f else alpha)
