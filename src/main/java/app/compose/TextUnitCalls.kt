// Java-callable form of androidx.compose.ui.unit.TextUnit.getValue-impl (a value class over a long).
@file:JvmName("TextUnitCalls")

package app.compose

import androidx.compose.ui.unit.TextUnit

@JvmName("getValue")
fun value(unit: TextUnit): Float = unit.value
