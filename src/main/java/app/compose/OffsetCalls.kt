// Java-callable form of androidx.compose.foundation.layout.OffsetKt.offset-VpY3zN4$default.
@file:JvmName("OffsetCalls")

package app.compose

import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Bit 1 unsets x and bit 2 unsets y, and each falls back to 0.dp. So mask 2 shifts only
 * horizontally, by x.
 */
@JvmName("offset")
fun offset(modifier: Modifier, x: Dp, y: Dp, mask: Int, marker: Any?): Modifier =
    modifier.offset(if (mask and 1 != 0) 0.dp else x, if (mask and 2 != 0) 0.dp else y)
