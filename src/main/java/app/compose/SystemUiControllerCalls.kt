// Java-callable form of com.google.accompanist.systemuicontroller.SystemUiController.setStatusBarColor-ek8zF_U$default
// (Color parameter: mangled JVM name): same parameters, places and defaults.
@file:JvmName("SystemUiControllerCalls")

package app.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.google.accompanist.systemuicontroller.SystemUiController

/** Mask bit 1 leaves darkIcons at its default (a light colour gets dark icons), bit 2 the scrim transform at its own. */
@JvmName("setStatusBarColor")
fun setStatusBarColor(
    controller: SystemUiController, color: Color, darkIcons: Boolean, transform: ((Color) -> Color)?, mask: Int, marker: Any?
) {
    val dark = if (mask and 2 != 0) color.luminance() > 0.5f else darkIcons
    if (mask and 4 != 0) controller.setStatusBarColor(color, dark) else controller.setStatusBarColor(color, dark, transform!!)
}
