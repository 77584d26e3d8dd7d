// Java-callable forms of androidx.compose.foundation.lazy.LazyListScope.item$default and items$default (synthetic).
@file:JvmName("LazyListScopeCalls")

package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * Bit 1 unsets key and bit 2 unsets contentType, each becoming null. content is always used.
 */
fun item(scope: LazyListScope, key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit, mask: Int, marker: Any?) =
    scope.item(if (mask and 1 != 0) null else key, if (mask and 2 != 0) null else contentType, content)

/**
 * Bit 2 unsets key, which gives null. Bit 4, or a null contentType, gives a lambda that returns
 * null for every index. count and itemContent are always used.
 */
fun items(scope: LazyListScope, count: Int, key: ((Int) -> Any)?, contentType: ((Int) -> Any?)?, itemContent: @Composable LazyItemScope.(Int) -> Unit, mask: Int, marker: Any?) =
    scope.items(count, if (mask and 2 != 0) null else key, if (mask and 4 != 0 || contentType == null) { _: Int -> null } else contentType, itemContent)
