// Java-callable form of androidx.compose.material3.TopAppBarColors.copy-t635Npw$default: a colour left at its
// default (its mask bit set) keeps this one's.
@file:JvmName("TopAppBarColorsCalls")

package app.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.ui.graphics.Color

/**
 * Unlike the other wrappers, a set bit takes the colour already in colors rather than an
 * Unspecified constant. The copy therefore differs only where bits are clear: mask 30 (bits for
 * the last four colours) replaces just containerColor. marker is never read.
 */
@OptIn(ExperimentalMaterial3Api::class)
@JvmName("copy")
fun copy(colors: TopAppBarColors, containerColor: Color, scrolledContainerColor: Color, navigationIconContentColor: Color, titleContentColor: Color, actionIconContentColor: Color, mask: Int, marker: Any?): TopAppBarColors =
    colors.copy(
        if (mask and 1 != 0) colors.containerColor else containerColor,
        if (mask and 2 != 0) colors.scrolledContainerColor else scrolledContainerColor,
        if (mask and 4 != 0) colors.navigationIconContentColor else navigationIconContentColor,
        if (mask and 8 != 0) colors.titleContentColor else titleContentColor,
        if (mask and 16 != 0) colors.actionIconContentColor else actionIconContentColor,
    )
