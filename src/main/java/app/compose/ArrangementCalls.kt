// Java-callable form of androidx.compose.foundation.layout.Arrangement.spacedBy-0680j_4.
@file:JvmName("ArrangementCalls")

package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

/**
 * Puts exactly space between neighbouring children and none at the ends; the same object serves
 * both Row and Column.
 */
@JvmName("spacedBy")
fun spacedBy(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)
