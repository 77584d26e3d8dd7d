// Java-callable form of androidx.compose.foundation.BorderKt.border-xT4_qwU (Dp and Color parameters).
@file:JvmName("BorderCalls")

package app.compose

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@JvmName("border")
fun border(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier = modifier.border(width, color, shape)
