/*
 * Checks a wall post's poll on the home wall and in the post's detail, using stored post 3002,
 * whose poll closing date pollClosingIn sets relative to now. With the poll open, the option on
 * the wall has no click listener. In the detail the option asks for confirmation, the vote reaches
 * the store, and the reloaded post shows each option's count with a check mark on ana's. With the
 * poll closed, the wall row already shows the result and no option to vote for.
 */
package poll.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The poll of a post on the wall, voted from the post's detail (/api/add_response), then shows its result. */
@RunWith(RobolectricTestRunner.class)
public class PollViewTest extends WallPath {

    @Test
    @SuppressWarnings("unchecked")
    public void aWallPostsPollIsVotedFromItsDetailAndThenShowsItsResult() {
        // The returned map is the stored poll itself, so the test can watch its votes list grow;
        // seven days ahead keeps the poll open.
        Map<String, Object> poll = pollClosingIn(7);
        // On the wall the poll only shows its options; the post's detail takes the vote.
        MainLeftActivity home = home(stub);
        View row = row(home, "ONCE A YEAR IS ENOUGH");
        assertNotNull(row);
        // The nearest clickable view above the option has no click listener, so the wall row
        // cannot take a vote.
        assertFalse(StubApp.clickableUnder(StubApp.find(row, "ONCE A YEAR IS ENOUGH")).hasOnClickListeners());
        row.performClick();
        Intent intent = StubApp.nextStarted(home, 5);
        assertEquals(DetailPostActivity.class.getName(), intent.getComponent().getClassName());
        DetailPostActivity detail = Robolectric.buildActivity(DetailPostActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.detail_post_list);
        assertTrue(StubApp.until(() -> row(list, "ONCE A YEAR IS ENOUGH") != null, 10));
        View post = row(list, "ONCE A YEAR IS ENOUGH");
        // Only the prefix is checked, since the date that follows depends on the current time.
        assertTrue(StubApp.texts(post).stream().anyMatch(t -> t.startsWith("Poll open until ")));
        assertTrue(StubApp.tap(post, "ONCE A YEAR IS ENOUGH"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> asked = StubApp.texts(ask.getWindow().getDecorView());
        assertTrue(asked.toString(), asked.containsAll(List.of("Send your vote", "Do you vote for this option?\nOnce a year is enough")));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The poll starts with Luis's vote, so ana's makes two; as the second entry it carries
        // option_id "2".
        assertTrue(StubApp.until(() -> ((List<?>) poll.get("votes")).size() == 2, 10));
        assertEquals("2", ((Map<String, Object>) ((List<?>) poll.get("votes")).get(1)).get("option_id"));
        // The detail reloads the post: its poll shows each option's votes, ana's with its check mark.
        assertTrue(StubApp.until(() -> row(list, "Once a year is enough: 1 votes \u2713") != null, 20));
        List<String> shown = StubApp.texts(row(list, "Once a year is enough: 1 votes"));
        assertTrue(shown.toString(), shown.contains("Again in spring: 1 votes"));
        // The uppercase option text, the votable form, no longer appears once the result is shown.
        assertFalse(shown.contains("ONCE A YEAR IS ENOUGH"));
    }

    @Test
    public void aClosedPollShowsItsResultAndOffersNoVote() {
        // Minus one day puts date_to a day in the past, so the poll is already closed when the
        // wall loads.
        pollClosingIn(-1);
        View row = row(home(stub), "Again in spring: 1 votes");
        assertNotNull(row);
        assertTrue(StubApp.texts(row).contains("The poll has ended"));
        // No votable option text is found anywhere in the closed poll's row.
        assertNull(StubApp.find(row, "ONCE A YEAR IS ENOUGH"));
    }

    /** The food drive post's poll (Luis voted Again in spring), closing the given days from now. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> pollClosingIn(int days) {
        Map<String, Object> poll = (Map<String, Object>) stub.store().find("posts", "id", "3002").get("poll");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // days * 86400000L is computed as a long so large counts do not overflow an int: 7 gives
        // 604800000 ms ahead, -1 gives 86400000 ms back, formatted in UTC.
        poll.put("date_to", format.format(new Date(System.currentTimeMillis() + days * 86400000L)));
        return poll;
    }
}
