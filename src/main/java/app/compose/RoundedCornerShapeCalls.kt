// Java-callable form of androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape-0680j_4.
@file:JvmName("RoundedCornerShapeCalls")

package app.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/**
 * Uses one radius for all four corners; for example, 8.dp rounds each corner by 8 dp.
 */
@JvmName("RoundedCornerShape")
fun roundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size)
