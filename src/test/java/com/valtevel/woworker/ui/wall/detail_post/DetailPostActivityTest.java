package com.valtevel.woworker.ui.wall.detail_post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
    }
}
