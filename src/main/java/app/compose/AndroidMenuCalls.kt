// Java-callable form of androidx.compose.material3.AndroidMenu_androidKt.DropdownMenu-IlH_yew (DpOffset, Color
// and Dp parameters): same parameters, places and defaults.
@file:JvmName("AndroidMenuCalls")

package app.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

/**
 * Shows content in a Column inside a popup while expanded is true. A tap outside or a back press
 * calls onDismissRequest, which must set expanded to false, because the menu does not hide itself.
 * The default PopupProperties make the popup focusable, so it takes key input and back presses.
 * offset shifts the menu from where it is placed beside its anchor, and the default scrollState is
 * remembered at this call site.
 */
@Composable
@JvmName("DropdownMenu")
fun dropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    scrollState: ScrollState = rememberScrollState(),
    properties: PopupProperties = PopupProperties(focusable = true),
    shape: Shape = MenuDefaults.shape,
    containerColor: Color = MenuDefaults.containerColor,
    tonalElevation: Dp = MenuDefaults.TonalElevation,
    shadowElevation: Dp = MenuDefaults.ShadowElevation,
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit,
) = androidx.compose.material3.DropdownMenu(
    expanded, onDismissRequest, modifier, offset, scrollState, properties, shape, containerColor, tonalElevation,
    shadowElevation, border, content,
)
