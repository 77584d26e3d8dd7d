// Java-callable form of androidx.compose.animation.core.AnimateAsStateKt.animateDpAsState-AjpBEmI (Dp
// parameter): same parameters, places and defaults.
@file:JvmName("AnimateAsStateCalls")

package app.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Returns a State that moves toward targetValue whenever the target changes, starting from
 * wherever it currently is; reading it recomposes on each frame. The default spring settles once
 * within 0.1 dp, and finishedListener receives the settled value.
 */
@Composable
@JvmName("animateDpAsState")
fun animateDpAsState(
    targetValue: Dp,
    animationSpec: AnimationSpec<Dp> = spring(visibilityThreshold = 0.1.dp),
    label: String = "DpAnimation",
    finishedListener: ((Dp) -> Unit)? = null,
): State<Dp> = androidx.compose.animation.core.animateDpAsState(targetValue, animationSpec, label, finishedListener)
