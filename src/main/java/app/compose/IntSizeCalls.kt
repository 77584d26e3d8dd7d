// Java-callable forms of androidx.compose.ui.unit.IntSize members (a value class over a long).
@file:JvmName("IntSizeCalls")

package app.compose

import androidx.compose.ui.unit.IntSize

@JvmName("box")
fun box(value: IntSize): IntSize? = value

@JvmName("unbox")
fun unbox(value: IntSize?): IntSize = value!!

@JvmName("getWidth")
fun width(value: IntSize): Int = value.width

@JvmName("getHeight")
fun height(value: IntSize): Int = value.height
