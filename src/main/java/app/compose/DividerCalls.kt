// Java-callable form of androidx.compose.material3.DividerKt.HorizontalDivider-9IZ8Weo: same parameters,
// places and defaults.
@file:JvmName("DividerCalls")

package app.compose

import androidx.compose.material3.DividerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * thickness and color default to DividerDefaults, with the colour read from the current theme at
 * composition. All three arguments pass through by position.
 */
@Composable
@JvmName("HorizontalDivider")
fun horizontalDivider(modifier: Modifier = Modifier, thickness: Dp = DividerDefaults.Thickness, color: Color = DividerDefaults.color) =
    androidx.compose.material3.HorizontalDivider(modifier, thickness, color)
