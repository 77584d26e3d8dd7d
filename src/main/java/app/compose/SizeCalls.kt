// Java-callable forms of androidx.compose.foundation.layout.SizeKt members: the real ones take Dp (JVM names
// mangled) or are the synthetic $default forms. Same parameters in the same places; `mask` is the default mask
// the Java passes, one bit per parameter after the modifier.
@file:JvmName("SizeCalls")

package app.compose

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@JvmName("height")
fun height(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

/**
 * Same delegate, for the width.
 */
@JvmName("width")
fun width(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

/**
 * One value sets both sides, so size(m, 48.dp) gives a 48 by 48 box.
 */
@JvmName("size")
fun size(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

/**
 * Shares the JVM name size with the one-value form; Java tells the two apart by argument count.
 */
@JvmName("size")
fun size(modifier: Modifier, width: Dp, height: Dp): Modifier = modifier.size(width, height)

/**
 * Bit 1 of mask is min, bit 2 is max; a set bit passes Dp.Unspecified, which leaves that bound
 * open. So mask 2 with min 40 dp gives a 40 dp floor and no ceiling. marker is never read.
 */
@JvmName("heightIn")
fun heightIn(modifier: Modifier, min: Dp, max: Dp, mask: Int, marker: Any?): Modifier =
    modifier.heightIn(if (mask and 1 != 0) Dp.Unspecified else min, if (mask and 2 != 0) Dp.Unspecified else max)

/**
 * Same bit scheme as heightIn; mask 3 leaves both minimums unspecified.
 */
@JvmName("defaultMinSize")
fun defaultMinSize(modifier: Modifier, minWidth: Dp, minHeight: Dp, mask: Int, marker: Any?): Modifier =
    modifier.defaultMinSize(if (mask and 1 != 0) Dp.Unspecified else minWidth, if (mask and 2 != 0) Dp.Unspecified else minHeight)

/**
 * A set bit 1 fills the whole width (1f); when it is clear, fraction is used, for example 0.5f for
 * half.
 */
fun fillMaxWidth(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
    modifier.fillMaxWidth(if (mask and 1 != 0) 1f else fraction)

/**
 * As fillMaxWidth, for the height.
 */
fun fillMaxHeight(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
    modifier.fillMaxHeight(if (mask and 1 != 0) 1f else fraction)

/**
 * As fillMaxWidth, for both axes at once.
 */
fun fillMaxSize(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
    modifier.fillMaxSize(if (mask and 1 != 0) 1f else fraction)

/**
 * Bit 1 gives CenterVertically and bit 2 gives unbounded false; with bit 1 clear, align must be
 * non-null or !! throws.
 */
fun wrapContentHeight(modifier: Modifier, align: Alignment.Vertical?, unbounded: Boolean, mask: Int, marker: Any?): Modifier =
    modifier.wrapContentHeight(if (mask and 1 != 0) Alignment.CenterVertically else align!!, if (mask and 2 != 0) false else unbounded)

/**
 * Same scheme, with Alignment.Center covering both axes.
 */
fun wrapContentSize(modifier: Modifier, align: Alignment?, unbounded: Boolean, mask: Int, marker: Any?): Modifier =
    modifier.wrapContentSize(if (mask and 1 != 0) Alignment.Center else align!!, if (mask and 2 != 0) false else unbounded)
