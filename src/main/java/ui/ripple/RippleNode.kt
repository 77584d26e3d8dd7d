/*
 * Tracks hover, focus and drag interactions and animates a state-layer alpha that draw uses to
 * paint a circle. handleInteraction keeps a list of active interactions, removes each one when its
 * matching end event arrives, and launches an animation in the caller's scope whenever the newest
 * active interaction changes. draw reads the animated alpha and clips the circle to the draw
 * bounds when bounded is true. configProvider is read at each change, so new alpha settings apply
 * only to later transitions.
 */
package ui.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RippleNode(
    private val bounded: Boolean,
    private val configProvider: () -> RippleAlpha,
) {
    // Alpha of the state layer, animated towards the alpha of the current interaction
    private val animatable = Animatable(0f)
    /**
     * Active interactions in the order they started, and the last entry is the one the animation
     * follows.
     */
    private val interactions = mutableListOf<Interaction>()
    /**
     * Interaction that last triggered an animation, compared with the list's tail so the same
     * state never relaunches one.
     */
    private var lastInteraction: Interaction? = null

    fun draw(
        drawScope: DrawScope,
        radius: Float,
        color: Color,
    ) {
        val alpha = animatable.value
        // At zero alpha nothing is drawn, so an idle or fully faded node skips the circle.
        if (alpha > 0f) {
            val rippleColor = color.copy(alpha = alpha)
            if (bounded) {
                drawScope.clipRect {
                    drawScope.drawCircle(
                        color = rippleColor,
                        radius = radius
                    )
                }
            } else {
                drawScope.drawCircle(
                    color = rippleColor,
                    radius = radius
                )
            }
        }
    }

    fun handleInteraction(
        interaction: Interaction,
        scope: CoroutineScope,
    ) {
        // Press and other unlisted interactions return here without changing the list or the
        // animation.
        when (interaction) {
            is HoverInteraction.Enter -> interactions.add(interaction)
            is HoverInteraction.Exit -> interactions.remove(interaction.enter)
            is FocusInteraction.Focus -> interactions.add(interaction)
            is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
            is DragInteraction.Start -> interactions.add(interaction)
            is DragInteraction.Stop -> interactions.remove(interaction.start)
            is DragInteraction.Cancel -> interactions.remove(interaction.start)
            else -> return
        }

        val newInteraction = interactions.lastOrNull()
        // Example: hover enters, then focus gives [Enter, Focus], the tail becomes Focus and alpha
        // animates to focusedAlpha; a later hover exit leaves Focus as the tail, so nothing
        // relaunches.
        if (newInteraction != lastInteraction) {
            if (newInteraction != null) {
                val config = configProvider()
                // Only the interaction that just started decides the target alpha
                val targetAlpha = when (interaction) {
                    is HoverInteraction.Enter -> config.hoveredAlpha
                    is FocusInteraction.Focus -> config.focusedAlpha
                    is DragInteraction.Start -> config.draggedAlpha
                    else -> 0f
                }
                val animationSpec = RippleAnimations.fromInteraction(newInteraction)
                // Animatable cancels any running animateTo when a new one starts, so the latest
                // target wins.
                scope.launch {
                    animatable.animateTo(targetAlpha, animationSpec)
                }
            } else {
                // The exit spec depends on the interaction that just ended, which is still held in
                // lastInteraction here.
                val animationSpec = RippleAnimations.fromExit(
                    previousInteraction = lastInteraction
                )
                scope.launch {
                    animatable.animateTo(0f, animationSpec)
                }
            }
            // Updated only after the launch, so the exit branch above can still read the previous
            // interaction.
            lastInteraction = newInteraction
        }
    }
}
