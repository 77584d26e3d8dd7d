// Java-callable form of androidx.compose.foundation.lazy.LazyListScope.item$default (synthetic).
@file:JvmName("LazyListScopeCalls")

package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

fun item(scope: LazyListScope, key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit, mask: Int, marker: Any?) =
    scope.item(if (mask and 1 != 0) null else key, if (mask and 2 != 0) null else contentType, content)
