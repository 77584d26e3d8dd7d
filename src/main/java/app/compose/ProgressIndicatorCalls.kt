// Java-callable form of androidx.compose.material3.ProgressIndicatorKt.CircularProgressIndicator-LxG7B9w:
// same parameters, places and defaults.
@file:JvmName("ProgressIndicatorCalls")

package app.compose

import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

/**
 * With no progress argument, this is the indeterminate, continuously spinning indicator. Its
 * defaults come from ProgressIndicatorDefaults: a theme colour, the circular stroke width in Dp,
 * and the indeterminate track colour and stroke cap. All five arguments pass by position.
 */
@Composable
@JvmName("CircularProgressIndicator")
fun circularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.circularColor,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
    trackColor: Color = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
) = androidx.compose.material3.CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap)
