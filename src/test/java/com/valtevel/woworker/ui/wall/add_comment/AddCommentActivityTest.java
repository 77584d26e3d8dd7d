/*
 * Walks from the home wall through a post's comment button into AddCommentActivity. It first
 * checks that sending an empty comment stores nothing for post 3003. It then types a comment and
 * checks that the comment is stored once the screen finishes.
 */
package com.valtevel.woworker.ui.wall.add_comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The comment button of a post with no comments opens AddCommentActivity, which adds the comment. */
@RunWith(RobolectricTestRunner.class)
public class AddCommentActivityTest extends WallPath {
    private static final String POST = "The winter party is on the 19th";

    @Test
    public void theWallsCommentButtonAddsAComment() {
        MainLeftActivity home = home(stub);
        // row scrolls the wall until a row's texts hold POST, and the comment button is found
        // inside that row by its numeric id.
        row(home, POST).findViewById(1856433).performClick();
        Intent intent = StubApp.nextStarted(home, 5);
        assertNotNull(intent);
        assertEquals(AddCommentActivity.class.getName(), intent.getComponent().getClassName());
        AddCommentActivity screen = Robolectric.buildActivity(AddCommentActivity.class, intent).setup().get();

        // An empty comment isn't sent.
        screen.findViewById(R.id.comment_send).performClick();
        StubApp.drive(10);
        // Ten driven rounds after the empty send give any request time to reach the stub; zero
        // comments for post 3003 means none was sent.
        assertEquals(0, stub.store().findAll("comments", "post_id", "3003").size());

        ((EditText) screen.findViewById(R.id.comment_input)).setText("Count me in");
        screen.findViewById(R.id.comment_send).performClick();
        // The screen finishing marks the comment as accepted, so the store is read only after it.
        assertTrue(StubApp.until(screen::isFinishing, 10));
        assertEquals("Count me in", stub.store().findAll("comments", "post_id", "3003").get(0).get("text"));
    }
}
