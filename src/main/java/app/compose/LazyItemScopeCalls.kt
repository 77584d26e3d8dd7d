// Java-callable form of androidx.compose.foundation.lazy.LazyItemScope.fillParentMaxWidth$default (synthetic).
@file:JvmName("LazyItemScopeCalls")

package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

/**
 * Bit 1 leaves fraction unset, which gives 1f, the parent's full width. with(scope) reaches the
 * scope's member extension.
 */
fun fillParentMaxWidth(scope: LazyItemScope, modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
    with(scope) { modifier.fillParentMaxWidth(if (mask and 1 != 0) 1f else fraction) }
