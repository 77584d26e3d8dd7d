// Java-callable form of androidx.compose.foundation.BorderKt.border-xT4_qwU (Dp and Color parameters).
@file:JvmName("BorderCalls")

package app.compose

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@JvmName("border")
fun border(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier = modifier.border(width, color, shape)

/** border-xT4_qwU$default: bit 2 of the mask leaves the shape at its default. */
@JvmName("border")
fun border(modifier: Modifier, width: Dp, color: Color, shape: Shape?, mask: Int, marker: Any?): Modifier =
    modifier.border(width, color, if (mask and 4 != 0) RectangleShape else shape!!)
