// Java-callable form of androidx.compose.animation.core.AnimationSpecKt.tween$default (synthetic).
@file:JvmName("AnimationSpecCalls")

package app.compose

import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

/**
 * Each set bit of mask picks a default: bit 1 the standard duration, bit 2 no delay, bit 4
 * FastOutSlowInEasing. For mask 6, durationMillis is kept, the delay becomes 0 and easing may be
 * null; without bit 4, a null easing throws.
 */
fun <T> tween(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int, marker: Any?): TweenSpec<T> =
    tween(
        if (mask and 1 != 0) AnimationConstants.DefaultDurationMillis else durationMillis,
        if (mask and 2 != 0) 0 else delayMillis,
        if (mask and 4 != 0) FastOutSlowInEasing else easing!!,
    )
