// Java-callable forms of coil.compose.SingletonAsyncImageKt.AsyncImage (FilterQuality parameter: mangled JVM
// names): same parameters, places and defaults.
@file:JvmName("SingletonAsyncImageCalls")

package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

/**
 * Ten-parameter form. The model is loaded through Coil's singleton image loader, and transform
 * defaults to Coil's default transform. A null onState means no state callback. The remaining
 * defaults match foundation's Image, and arguments pass by position.
 */
@Composable
@JvmName("AsyncImage")
fun asyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    transform: (AsyncImagePainter.State) -> AsyncImagePainter.State = AsyncImagePainter.DefaultTransform,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
) = AsyncImage(model, contentDescription, modifier, transform, onState, alignment, contentScale, alpha, colorFilter, filterQuality)

/**
 * Twelve-parameter form with the same JVM name, told apart by parameter count. clipToBounds
 * defaults to true, which clips the drawn image to the layout bounds. modelEqualityDelegate
 * defaults to Coil's and decides whether a new model counts as equal to the previous one. All
 * arguments pass by position, so their order must match AsyncImage's.
 */
@Composable
@JvmName("AsyncImage")
fun asyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    transform: (AsyncImagePainter.State) -> AsyncImagePainter.State = AsyncImagePainter.DefaultTransform,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    clipToBounds: Boolean = true,
    modelEqualityDelegate: coil.compose.EqualityDelegate = coil.compose.DefaultModelEqualityDelegate,
) = AsyncImage(
    model, contentDescription, modifier, transform, onState, alignment, contentScale, alpha, colorFilter, filterQuality,
    clipToBounds, modelEqualityDelegate,
)
