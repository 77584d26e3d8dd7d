// Java-callable forms of androidx.compose.ui.text.style.TextAlign members (a value class over an int).
@file:JvmName("TextAlignCalls")

package app.compose

import androidx.compose.ui.text.style.TextAlign

@JvmName("box")
fun box(value: TextAlign): TextAlign? = value

@JvmName("getCenter")
fun textAlignCenter(): TextAlign = TextAlign.Center

@JvmName("getStart")
fun textAlignStart(): TextAlign = TextAlign.Start

@JvmName("getEnd")
fun textAlignEnd(): TextAlign = TextAlign.End

@JvmName("getJustify")
fun textAlignJustify(): TextAlign = TextAlign.Justify
