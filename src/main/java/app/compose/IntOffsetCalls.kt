// Java-callable form of androidx.compose.ui.unit.IntOffset.box-impl.
@file:JvmName("IntOffsetCalls")

package app.compose

import androidx.compose.ui.unit.IntOffset

/**
 * Returns the same offset typed as nullable, so it is held boxed.
 */
@JvmName("box")
fun box(value: IntOffset): IntOffset? = value
