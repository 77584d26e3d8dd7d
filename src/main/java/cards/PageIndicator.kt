/*
 * Draws the dots from count and selected alone. It holds no state, so the row changes only when a
 * caller passes new values on recomposition.
 */
package cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import designsystem.theme.IconsKt

/**
 * One dot a page under the cards pager, the dot of [selected] filled; nothing shows for a single
 * page.
 */
@Composable
fun PageIndicator(count: Int, selected: Int) {
    if (count < 2) return
    Row(
        modifier = Modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // For count 3 and selected 1, this draws empty, filled, empty: three 8dp dots plus two 6dp
        // gaps, 36dp wide. A selected outside 0 until count leaves every dot empty.
        for (index in 0 until count) {
            val dot = if (index == selected) {
                IconsKt.getIcPointSelected(currentComposer, 0)
            } else {
                IconsKt.getIcPointNoSelected(currentComposer, 0)
            }
            Image(painter = dot, contentDescription = null, modifier = Modifier.size(8.dp))
        }
    }
}
