// Java-callable form of androidx.compose.foundation.layout.BoxWithConstraintsScope.getMaxHeight-D9Ej5fM.
@file:JvmName("BoxWithConstraintsScopeCalls")

package app.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Dp

/**
 * The largest height the incoming constraints allow, in Dp; it is Dp.Infinity when the height is
 * unbounded.
 */
@JvmName("getMaxHeight")
fun maxHeight(scope: BoxWithConstraintsScope): Dp = scope.maxHeight
