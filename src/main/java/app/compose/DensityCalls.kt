// Java-callable forms of androidx.compose.ui.unit.Density members that take or give a Dp.
@file:JvmName("DensityCalls")

package app.compose

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

@JvmName("toDp")
fun toDp(density: Density, px: Int): Dp = with(density) { px.toDp() }

@JvmName("roundToPx")
fun roundToPx(density: Density, value: Dp): Int = with(density) { value.roundToPx() }
