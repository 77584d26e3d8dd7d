// Java-callable forms of androidx.compose.ui.graphics.Color members (a value class over a long).
@file:JvmName("ColorCalls")

package app.compose

import androidx.compose.ui.graphics.Color

/** Color.box-impl: the Color object for a packed colour, as mutableStateOf takes it. */
@JvmName("box")
fun box(color: Color): Color? = color

@JvmName("getTransparent")
fun transparent(): Color = Color.Transparent

@JvmName("getWhite")
fun white(): Color = Color.White

/** Color.unbox-impl: the packed colour of a boxed Color. */
@JvmName("unbox")
fun unbox(color: Color?): Color = color!!
