// Java-callable form of androidx.compose.material3.FloatingActionButtonKt.FloatingActionButton-X-z6DiA (Color
// parameters): same parameters, places and defaults.
@file:JvmName("FloatingActionButtonCalls")

package app.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * This is Composable because its defaults read the current theme through
 * FloatingActionButtonDefaults. contentColor defaults to the colour paired with the given
 * containerColor and is evaluated after it. All eight arguments pass by position to the library
 * button. A null interactionSource is handed on as null, and content fills the button's slot.
 */
@Composable
@JvmName("FloatingActionButton")
fun floatingActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = FloatingActionButtonDefaults.shape,
    containerColor: Color = FloatingActionButtonDefaults.containerColor,
    contentColor: Color = contentColorFor(containerColor),
    elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) = androidx.compose.material3.FloatingActionButton(onClick, modifier, shape, containerColor, contentColor, elevation, interactionSource, content)
