// Java-callable forms of androidx.compose.animation.EnterExitTransitionKt $default members (synthetic): a
// parameter whose mask bit is set keeps its default.
@file:JvmName("EnterExitTransitionCalls")

package app.compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize

/**
 * Bit 1 leaves animationSpec unset, which gives a medium-low-stiffness spring. Bit 2 leaves
 * initialAlpha unset, which gives 0f, so the fade starts fully transparent. When bit 1 is clear,
 * animationSpec must be non-null or !! throws.
 */
fun fadeIn(animationSpec: FiniteAnimationSpec<Float>?, initialAlpha: Float, mask: Int, marker: Any?): EnterTransition =
    fadeIn(if (mask and 1 != 0) spring(stiffness = Spring.StiffnessMediumLow) else animationSpec!!, if (mask and 2 != 0) 0f else initialAlpha)

/**
 * Uses the same bit rules as fadeIn, with a default targetAlpha of 0f, so a default fadeOut ends
 * fully transparent.
 */
fun fadeOut(animationSpec: FiniteAnimationSpec<Float>?, targetAlpha: Float, mask: Int, marker: Any?): ExitTransition =
    fadeOut(if (mask and 1 != 0) spring(stiffness = Spring.StiffnessMediumLow) else animationSpec!!, if (mask and 2 != 0) 0f else targetAlpha)

/**
 * Bits 1, 2, 4 and 8 cover animationSpec, expandFrom, clip and initialHeight. Their defaults are a
 * spring with IntSize's visibility threshold, Bottom, true, and a start height of 0. For example,
 * mask 10 keeps the passed spec and clip but expands from Bottom starting at height 0. Each
 * nullable argument whose bit is clear must be non-null or !! throws.
 */
fun expandVertically(animationSpec: FiniteAnimationSpec<IntSize>?, expandFrom: Alignment.Vertical?, clip: Boolean, initialHeight: ((Int) -> Int)?, mask: Int, marker: Any?): EnterTransition =
    expandVertically(
        if (mask and 1 != 0) spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntSize.VisibilityThreshold) else animationSpec!!,
        if (mask and 2 != 0) Alignment.Bottom else expandFrom!!,
        if (mask and 4 != 0) true else clip,
        if (mask and 8 != 0) { _ -> 0 } else initialHeight!!,
    )

/**
 * Mirror of expandVertically: by default it shrinks towards Bottom to a height of 0, with the same
 * non-null rule for clear bits.
 */
fun shrinkVertically(animationSpec: FiniteAnimationSpec<IntSize>?, shrinkTowards: Alignment.Vertical?, clip: Boolean, targetHeight: ((Int) -> Int)?, mask: Int, marker: Any?): ExitTransition =
    shrinkVertically(
        if (mask and 1 != 0) spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntSize.VisibilityThreshold) else animationSpec!!,
        if (mask and 2 != 0) Alignment.Bottom else shrinkTowards!!,
        if (mask and 4 != 0) true else clip,
        if (mask and 8 != 0) { _ -> 0 } else targetHeight!!,
    )
