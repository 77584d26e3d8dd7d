// Java-callable forms of androidx.compose.material3.IconKt.Icon (Icon-ww6aTOc): same parameters, places and
// defaults as the real ones.
@file:JvmName("IconCalls")

package app.compose

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * tint defaults to LocalContentColor.current, read where the Icon is composed, so it follows the
 * content colour of the enclosing surface.
 */
@Composable
@JvmName("Icon")
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)

/**
 * Painter form with the same JVM name as the vector form; the JVM tells them apart by the type of
 * the first parameter.
 */
@Composable
@JvmName("Icon")
fun icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    androidx.compose.material3.Icon(painter, contentDescription, modifier, tint)
