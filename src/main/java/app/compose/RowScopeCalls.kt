// Java-callable form of androidx.compose.foundation.layout.RowScope.weight$default (synthetic).
@file:JvmName("RowScopeCalls")

package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

/**
 * Bit 2 marks fill as unset, which gives true; weight is always used. with(scope) reaches
 * RowScope's weight extension.
 */
fun weight(scope: RowScope, modifier: Modifier, weight: Float, fill: Boolean, mask: Int, marker: Any?): Modifier =
    with(scope) { modifier.weight(weight, if (mask and 2 != 0) true else fill) }
