// Java-callable form of androidx.compose.ui.graphics.GraphicsLayerModifierKt.graphicsLayer-Ap8cVGQ$default: a
// parameter whose mask bit is set keeps its default.
@file:JvmName("GraphicsLayerModifierCalls")

package app.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.DefaultCameraDistance
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Each of the 17 layer parameters has a bit from 0 to 16. A set bit gives the value
 * Modifier.graphicsLayer uses by default; a clear bit gives the passed value. When bit 11 is
 * clear, shape must be non-null or !! throws.
 */
@JvmName("graphicsLayer")
fun graphicsLayer(
    modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, translationY: Float,
    shadowElevation: Float, rotationX: Float, rotationY: Float, rotationZ: Float, cameraDistance: Float,
    transformOrigin: TransformOrigin, shape: Shape?, clip: Boolean, renderEffect: RenderEffect?,
    ambientShadowColor: Color, spotShadowColor: Color, compositingStrategy: CompositingStrategy, mask: Int, marker: Any?,
): Modifier {
    // Tests the bit numbered bit. For example, d(2) checks mask and 4, so mask 5 resets scaleX and
    // alpha to 1f while keeping every other passed value.
    fun d(bit: Int) = mask and (1 shl bit) != 0
    // Arguments go by position in graphicsLayer's parameter order. The first three reset to 1f,
    // while translations, shadow elevation and rotations reset to 0f.
    return modifier.graphicsLayer(
        if (d(0)) 1f else scaleX, if (d(1)) 1f else scaleY, if (d(2)) 1f else alpha,
        if (d(3)) 0f else translationX, if (d(4)) 0f else translationY, if (d(5)) 0f else shadowElevation,
        if (d(6)) 0f else rotationX, if (d(7)) 0f else rotationY, if (d(8)) 0f else rotationZ,
        if (d(9)) DefaultCameraDistance else cameraDistance,
        if (d(10)) TransformOrigin.Center else transformOrigin,
        if (d(11)) RectangleShape else shape!!,
        if (d(12)) false else clip,
        if (d(13)) null else renderEffect,
        if (d(14)) DefaultShadowColor else ambientShadowColor,
        if (d(15)) DefaultShadowColor else spotShadowColor,
        if (d(16)) CompositingStrategy.Auto else compositingStrategy,
    )
}
