// Java-callable forms of androidx.compose.ui.graphics.Color members (a value class over a long).
@file:JvmName("ColorCalls")

package app.compose

import androidx.compose.ui.graphics.Color

/** Color.box-impl: the Color object for a packed colour, as mutableStateOf takes it. */
@JvmName("box")
fun box(color: Color): Color? = color

/** Color.getValue: the packed colour. */
@JvmName("getValue")
fun value(color: Color): Long = color.value.toLong()

@JvmName("getTransparent")
fun transparent(): Color = Color.Transparent

@JvmName("getWhite")
fun white(): Color = Color.White

@JvmName("getBlack")
fun black(): Color = Color.Black

@JvmName("getUnspecified")
fun unspecified(): Color = Color.Unspecified

/** Color.unbox-impl: the packed colour of a boxed Color. */
@JvmName("unbox")
fun unbox(color: Color?): Color = color!!
