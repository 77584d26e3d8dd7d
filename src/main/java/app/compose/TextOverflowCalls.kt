// Java-callable forms of androidx.compose.ui.text.style.TextOverflow members (a value class over an int).
@file:JvmName("TextOverflowCalls")

package app.compose

import androidx.compose.ui.text.style.TextOverflow

@JvmName("getEllipsis")
fun ellipsis(): TextOverflow = TextOverflow.Ellipsis
