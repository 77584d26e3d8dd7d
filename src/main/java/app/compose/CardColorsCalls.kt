// Java-callable form of androidx.compose.material3.CardColors.copy-jRlVdoo$default: a colour left at its default
// (its mask bit set) keeps this one's.
@file:JvmName("CardColorsCalls")

package app.compose

import androidx.compose.material3.CardColors
import androidx.compose.ui.graphics.Color

@JvmName("copy")
fun copy(colors: CardColors, containerColor: Color, contentColor: Color, disabledContainerColor: Color, disabledContentColor: Color, mask: Int, marker: Any?): CardColors =
    colors.copy(
        if (mask and 1 != 0) colors.containerColor else containerColor,
        if (mask and 2 != 0) colors.contentColor else contentColor,
        if (mask and 4 != 0) colors.disabledContainerColor else disabledContainerColor,
        if (mask and 8 != 0) colors.disabledContentColor else disabledContentColor,
    )
