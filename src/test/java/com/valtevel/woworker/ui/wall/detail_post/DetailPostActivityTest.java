package com.valtevel.woworker.ui.wall.detail_post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** A tap on a wall post opens its detail, which lists and adds comments. */
@RunWith(RobolectricTestRunner.class)
public class DetailPostActivityTest extends WallPath {
    private static final String POST = "The office moves to the second floor on Monday.";
    private static final String PLAN = "https://intranet.demo.test/plan?floor={floor}";

    @Test
    public void tapOnAPostOpensItsCommentsAndAddsOne() {
        MainLeftActivity home = home(stub);
        View row = row(home, POST);
        assertNotNull("no wall row " + POST, row);
        row.performClick();
        Intent intent = StubApp.nextStarted(home, 5);
        assertNotNull(intent);
        assertEquals(DetailPostActivity.class.getName(), intent.getComponent().getClassName());

        DetailPostActivity detail = Robolectric.buildActivity(DetailPostActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.detail_post_list);
        assertTrue(StubApp.until(() -> row(list, "Where do the printers go?") != null, 10));

        // Opening the post marks it read.
        assertTrue(StubApp.until(() -> String.valueOf(stub.store().find("posts", "id", "3001").get("read_by")).contains("501"), 5));

        // An empty comment isn't added.
        detail.findViewById(R.id.detail_post_send).performClick();
        StubApp.drive(10);
        assertEquals(2, stub.store().findAll("comments", "post_id", "3001").size());

        ((EditText) detail.findViewById(R.id.detail_post_comment_input)).setText("By the window, on the left: " + PLAN);
        detail.findViewById(R.id.detail_post_send).performClick();
        assertTrue(StubApp.until(() -> row(list, "By the window, on the left") != null, 10));
        assertEquals(3, stub.store().findAll("comments", "post_id", "3001").size());
        // The link's braces are shown percent-encoded, so the shown link still reads as the address written.
        List<String> shown = StubApp.texts(row(list, "By the window, on the left"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("By the window") && Uri.decode(t).endsWith(PLAN)));

        // Removing one's own comment: its options button, Delete, and the confirmation.
        View own = row(list, "By the window, on the left");
        own.findViewById(R.id.first_icon).performClick();
        choose("Delete", "Delete this comment?");
        assertTrue(StubApp.until(() -> stub.store().findAll("comments", "post_id", "3001").size() == 2, 10));
        assertTrue(StubApp.until(() -> row(list, "By the window, on the left") == null, 10));
    }

    /** The author removes a post from its detail (the toolbar's long press opens the post's options; none in a category of type 1). */
    @Test
    public void theAuthorRemovesAPost() {
        optionsOf(stub, "Bikes for the ride to work");
        choose("Delete", "Delete this post?");
        assertTrue(StubApp.until(() -> stub.store().find("posts", "id", "3005") == null, 10));
        // The detail's reload of the removed post comes back refused before the stub stops.
        StubApp.drive(10);
    }

    /** The author's Edit opens the composer (AddStoryActivity) with the post's text; the stub changes that post and the detail shows it. */
    @Test
    public void theAuthorEditsAPostInTheComposer() {
        DetailPostActivity detail = optionsOf(stub, "Bikes for the ride to work");
        pick("Edit");
        Intent intent = StubApp.nextStarted(detail, 5);
        assertEquals(AddStoryActivity.class.getName(), intent.getComponent().getClassName());
        AddStoryActivity compose = Robolectric.buildActivity(AddStoryActivity.class, intent).setup().get();
        StubApp.drive(5);
        assertEquals("Bikes for the ride to work week are in the garage.", compose.getMentionField().getText().toString());
        int posts = stub.store().list("posts").size();
        compose.getMentionField().setText("Bikes for the ride to work week are in the garage, by the door.");
        send(detail, intent, compose);
        assertEquals("Bikes for the ride to work week are in the garage, by the door.", stub.store().find("posts", "id", "3005").get("text"));
        assertEquals(posts, stub.store().list("posts").size());
        assertTrue(StubApp.until(() -> row(detail.findViewById(R.id.detail_post_list), "by the door") != null, 10));
    }

    /** The hashtag of an event's detail opens the composer in the area's Community category with the tag; the stub stores the post. */
    @Test
    public void anEventsHashtagStartsAPostWithIt() {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        stub.store().find("events", "id", "5001").put("date_start", utc.format(new Date()));
        stub.store().find("events", "id", "5001").put("date_finish", utc.format(new Date(System.currentTimeMillis() + 60_000L)));
        MainLeftActivity home = home(stub);
        openTab(home, "News", "CALENDAR");
        RecyclerView calendar = home.findViewById(R.id.mainContainer).findViewById(R.id.list);
        assertTrue(StubApp.until(() -> row(calendar, "End of year lunch") != null, 10));
        row(calendar, "End of year lunch").performClick();
        DetailPostActivity detail = Robolectric.buildActivity(DetailPostActivity.class, StubApp.nextStarted(home, 5)).setup().get();
        assertTrue(StubApp.until(() -> row(detail.findViewById(R.id.detail_post_list), "#YearLunch") != null, 10));
        assertTrue(StubApp.click(detail.findViewById(R.id.detail_post_list), "#YearLunch"));
        Intent intent = StubApp.nextStarted(detail, 5);
        assertEquals(AddStoryActivity.class.getName(), intent.getComponent().getClassName());
        AddStoryActivity compose = Robolectric.buildActivity(AddStoryActivity.class, intent).setup().get();
        StubApp.drive(5);
        assertEquals("#YearLunch ", compose.getMentionField().getText().toString());
        compose.getMentionField().append("Who brings the dessert?");
        send(detail, intent, compose);
        List<Map<String, Object>> posts = stub.store().list("posts");
        assertEquals("#YearLunch Who brings the dessert?", posts.get(posts.size() - 1).get("text"));
        assertEquals("104", posts.get(posts.size() - 1).get("category_id"));
    }

    /** An admin of the post's area disables it; the stub then answers it disabled. */
    @Test
    public void anAreaAdminDisablesAPost() {
        DetailPostActivity detail = optionsOf(stub, POST);
        choose("Disable", "Disable this post?");
        assertTrue(StubApp.until(() -> "1".equals(String.valueOf(stub.store().find("posts", "id", "3001").get("disabled"))), 10));
        // The reloaded post takes no more comments.
        assertTrue(StubApp.until(() -> detail.findViewById(R.id.detail_post_comment_bar).getVisibility() == View.GONE, 10));
    }

    /** The wall shows a post's poll; an option chosen in its detail is stored as the user's vote (/api/add_response), and the detail then shows the results. */
    @Test
    public void aPollOfTheWallIsAnsweredFromItsDetail() {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> poll = (Map<String, Object>) stub.store().find("posts", "id", "3002").get("poll");
        poll.put("date_to", utc.format(new Date(System.currentTimeMillis() + 86_400_000L)));
        MainLeftActivity home = home(stub);
        assertTrue(shows(row(home, "joined the food drive"), "AGAIN IN SPRING"));
        row(home, "joined the food drive").performClick();
        DetailPostActivity detail = Robolectric.buildActivity(DetailPostActivity.class, StubApp.nextStarted(home, 5)).setup().get();
        RecyclerView list = detail.findViewById(R.id.detail_post_list);
        assertTrue(StubApp.until(() -> row(list, "AGAIN IN SPRING") != null, 10));
        assertTrue(StubApp.click(list, "ONCE A YEAR IS ENOUGH"));
        StubApp.drive(3);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), "Do you vote for this option?"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> String.valueOf(poll.get("votes")).contains("user_id=501, option_id=2"), 10));
        assertTrue(StubApp.until(() -> row(list, "Once a year is enough: 1 votes \u2713") != null, 10));
    }

    /** From the home wall, the post's detail with its options opened (the toolbar's long press). */
    private static DetailPostActivity optionsOf(StubServer stub, String post) {
        MainLeftActivity home = home(stub);
        row(home, post).performClick();
        DetailPostActivity detail = Robolectric.buildActivity(DetailPostActivity.class, StubApp.nextStarted(home, 5)).setup().get();
        assertTrue(StubApp.until(() -> row(detail.findViewById(R.id.detail_post_list), post) != null, 10));
        detail.findViewById(R.id.toolbar).performLongClick();
        return detail;
    }

    /** Sends the composer's post (its toolbar's send item) and hands its answer back to the detail that opened it, which reloads. */
    private static void send(DetailPostActivity detail, Intent intent, AddStoryActivity compose) {
        StubApp.drive(3);
        compose.onOptionsItemSelected(((Toolbar) compose.findViewById(2131363498)).getMenu().getItem(0));
        assertTrue(StubApp.until(compose::isFinishing, 10));
        shadowOf(detail).receiveResult(intent, shadowOf(compose).getResultCode(), shadowOf(compose).getResultIntent());
        StubApp.drive(10);
    }

    /** Picks the option of the menu dialog. */
    private static void pick(String option) {
        StubApp.drive(3);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (option.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, i);
            }
        }
    }

    /** Picks the option of the menu dialog, then accepts the confirmation, which shows the message. */
    private static void choose(String option, String message) {
        pick(option);
        StubApp.drive(3);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), message));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
