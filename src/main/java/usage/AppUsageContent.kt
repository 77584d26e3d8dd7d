/*
 * Renders a ScoreProfile2 as one lazily built scrolling column. The column holds a heading line,
 * the counted activities, a divider and the uncounted activities. Each activity row is drawn by
 * ScoreRow, with the name on the left and the total pushed to the right edge.
 */
package usage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.score2.Score2
import app.score2.ScoreProfile2

/**
 * The app usage statistics: the total score under [scoreLabel], then each activity with its
 * score, first those that add to the total and, after a divider, those that don't.
 */
@Composable
fun AppUsageContent(appUsage: ScoreProfile2, scoreLabel: String?) {
    // filterIsInstance drops nulls and elements of any other type, so only Score2 entries become
    // rows.
    val counted = appUsage.activitySum.filterIsInstance<Score2>()
    val notCounted = appUsage.activityNoSum.filterIsInstance<Score2>()
    LazyColumn(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        item {
            // With a null label the text is trimmed, so a total of 42 shows as "42" without a
            // leading space.
            Text(
                text = "${scoreLabel.orEmpty()} ${appUsage.totalScore}".trim(),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.padding(bottom = 12.dp),
            )
        }
        items(counted) { ScoreRow(it) }
        // The divider appears only when both groups have rows.
        if (counted.isNotEmpty() && notCounted.isNotEmpty()) {
            item { HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp)) }
        }
        items(notCounted) { ScoreRow(it) }
    }
}

@Composable
private fun ScoreRow(score: Score2) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The weight lets the name fill the spare width, so the total sits at the right edge; a
        // null name or total shows as empty text.
        Text(text = score.name.orEmpty(), modifier = Modifier.weight(1f))
        Text(text = score.total.orEmpty())
    }
}
