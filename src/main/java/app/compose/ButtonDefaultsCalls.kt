// Java-callable form of androidx.compose.material3.ButtonDefaults.textButtonColors-ro_MJ88 (Color parameters):
// same parameters, places and defaults.
@file:JvmName("ButtonDefaultsCalls")

package app.compose

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Must be called during composition, as the defaults come from the current MaterialTheme. Each
 * color left as Color.Unspecified takes the theme's text-button default, so passing only
 * contentColor keeps the default container.
 */
@Composable
@JvmName("textButtonColors")
fun textButtonColors(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = Color.Unspecified,
): ButtonColors = ButtonDefaults.textButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
