// Java-callable form of androidx.compose.material3.SurfaceKt.Surface-T9BRK9s (Color and Dp parameters): same
// parameters, places and defaults.
@file:JvmName("SurfaceCalls")

package app.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The default mask Java passes decides which defaults apply. contentColor's default is worked out
 * after color is settled, so a custom color gets its matching content colour from contentColorFor.
 * The theme lookup for color happens only when color is left at its default.
 */
@Composable
@JvmName("Surface")
fun surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(color),
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    border: BorderStroke? = null,
    content: @Composable () -> Unit,
) = androidx.compose.material3.Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content)
