// Java-callable forms of androidx.compose.material3.ColorScheme getters and ColorSchemeKt members (Color values).
@file:JvmName("ColorSchemeCalls")

package app.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@JvmName("getBackground")
fun background(scheme: ColorScheme): Color = scheme.background

@Composable
@JvmName("contentColorFor")
fun contentColor(backgroundColor: Color): Color = contentColorFor(backgroundColor)
