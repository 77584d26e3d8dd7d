// Java-callable form of androidx.compose.foundation.ImageKt.Image-5h-nEew (ImageBitmap with FilterQuality): same
// parameters, places and defaults.
@file:JvmName("ImageCalls")

package app.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale

/**
 * By default the bitmap is fitted inside its bounds, centred, fully opaque, with no colour filter
 * and with DrawScope's default filter quality. All eight arguments pass by position to
 * foundation's Image. contentDescription may be null for a purely decorative image. Being
 * Composable, this must be called from composition.
 */
@Composable
@JvmName("Image")
fun image(
    bitmap: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
) = Image(bitmap, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, filterQuality)
