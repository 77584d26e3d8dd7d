// Java-callable forms of androidx.compose.ui.graphics.ColorFilter.Companion.tint-xETnrds (and its $default).
@file:JvmName("ColorFilterCalls")

package app.compose

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Color

/**
 * Plain form: color and blendMode are both passed through as given.
 */
@JvmName("tint")
fun tint(color: Color, blendMode: BlendMode): ColorFilter = ColorFilter.tint(color, blendMode)

/**
 * Bit 2 marks blendMode as unset, which gives SrcIn; color is always used. For example, mask 2
 * tints with color in SrcIn mode.
 */
@JvmName("tint")
fun tint(companion: ColorFilter.Companion, color: Color, blendMode: BlendMode, mask: Int, marker: Any?): ColorFilter =
    ColorFilter.tint(color, if (mask and 2 != 0) BlendMode.SrcIn else blendMode)
