package com.valtevel.woworker.ui.wall.detail_post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J17 post-detail-comments: a tap on a wall post opens its detail, which lists and adds comments. */
@RunWith(RobolectricTestRunner.class)
public class DetailPostActivityTest extends WallPath {
    private static final String POST = "The office moves to the second floor on Monday.";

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

        ((EditText) detail.findViewById(R.id.detail_post_comment_input)).setText("By the window, on the left");
        detail.findViewById(R.id.detail_post_send).performClick();
        assertTrue(StubApp.until(() -> row(list, "By the window, on the left") != null, 10));
        assertEquals(3, stub.store().findAll("comments", "post_id", "3001").size());

        // Removing one's own comment: its options button, Delete, and the confirmation.
        View own = row(list, "By the window, on the left");
        own.findViewById(R.id.first_icon).performClick();
        choose("Delete", "Delete this comment?");
        assertTrue(StubApp.until(() -> stub.store().findAll("comments", "post_id", "3001").size() == 2, 10));
        assertTrue(StubApp.until(() -> row(list, "By the window, on the left") == null, 10));
    }

    /** J19: the author removes a post from its detail (the toolbar's long press opens the post's options; none in a category of type 1). */
    @Test
    public void theAuthorRemovesAPost() {
        MainLeftActivity home = home(stub);
        row(home, "Bikes for the ride to work").performClick();
        DetailPostActivity detail = Robolectric.buildActivity(DetailPostActivity.class, StubApp.nextStarted(home, 5)).setup().get();
        assertTrue(StubApp.until(() -> row(detail.findViewById(R.id.detail_post_list), "Bikes for the ride") != null, 10));
        detail.findViewById(R.id.toolbar).performLongClick();
        choose("Delete", "Delete this post?");
        assertTrue(StubApp.until(() -> stub.store().find("posts", "id", "3005") == null, 10));
    }

    /** Picks the option of the menu dialog, then accepts the confirmation, which shows the message. */
    private static void choose(String option, String message) {
        StubApp.drive(3);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (option.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, i);
            }
        }
        StubApp.drive(3);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), message));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
