// Java-callable forms of androidx.compose.foundation.layout.PaddingKt members (Dp parameters: mangled JVM names;
// $default forms: synthetic). `mask` is the default mask the Java passes, one bit per Dp parameter.
@file:JvmName("PaddingCalls")

package app.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Applies the same Dp on all four sides.
 */
@JvmName("padding")
fun padding(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

/**
 * horizontal goes to start and end, vertical to top and bottom.
 */
@JvmName("padding")
fun padding(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = modifier.padding(horizontal, vertical)

/**
 * Bit 1 resets horizontal to 0.dp and bit 2 resets vertical to 0.dp.
 */
@JvmName("padding")
fun padding(modifier: Modifier, horizontal: Dp, vertical: Dp, mask: Int, marker: Any?): Modifier =
    modifier.padding(if (mask and 1 != 0) 0.dp else horizontal, if (mask and 2 != 0) 0.dp else vertical)

/**
 * Bits 1, 2, 4 and 8 reset start, top, end and bottom to 0.dp. For example, mask 5 zeroes start
 * and end and keeps the passed top and bottom.
 */
@JvmName("padding")
fun padding(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp, mask: Int, marker: Any?): Modifier =
    modifier.padding(
        if (mask and 1 != 0) 0.dp else start, if (mask and 2 != 0) 0.dp else top,
        if (mask and 4 != 0) 0.dp else end, if (mask and 8 != 0) 0.dp else bottom,
    )

/**
 * Builds PaddingValues with the same Dp on every side.
 */
@JvmName("PaddingValues")
fun paddingValues(all: Dp): PaddingValues = PaddingValues(all)

/**
 * Uses the same bit rules as the masked horizontal/vertical padding above.
 */
@JvmName("PaddingValues")
fun paddingValues(horizontal: Dp, vertical: Dp, mask: Int, marker: Any?): PaddingValues =
    PaddingValues(if (mask and 1 != 0) 0.dp else horizontal, if (mask and 2 != 0) 0.dp else vertical)
