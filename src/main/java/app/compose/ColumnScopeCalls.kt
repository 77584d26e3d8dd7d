// Java-callable form of androidx.compose.foundation.layout.ColumnScope.weight$default (synthetic).
@file:JvmName("ColumnScopeCalls")

package app.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier

/**
 * Bit 2 marks fill as unset, which gives true; weight is always used. with(scope) brings the
 * scope's weight extension into reach.
 */
fun weight(scope: ColumnScope, modifier: Modifier, weight: Float, fill: Boolean, mask: Int, marker: Any?): Modifier =
    with(scope) { modifier.weight(weight, if (mask and 2 != 0) true else fill) }
