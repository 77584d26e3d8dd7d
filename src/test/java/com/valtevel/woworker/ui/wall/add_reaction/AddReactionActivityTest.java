/*
 * Drives the home wall against the stub inherited from WallPath and checks each step in both the
 * stub's store and the screen. The same view in the post's row is clicked twice. The first click
 * must add user 501 to post 3002's likes, and the row's text must then read "1". The second click
 * must remove the like, and the row's text must read "Like" again. Another view of the row then
 * starts AddReactionActivity. There, a tap on the second reaction must finish the screen and store
 * a comment on post 3002 whose reaction_id is 2.
 */
package com.valtevel.woworker.ui.wall.add_reaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A post liked and unliked from the wall, and a reaction picked for it. */
@RunWith(RobolectricTestRunner.class)
public class AddReactionActivityTest extends WallPath {
    /**
     * row() finds the post by this text, while likes() and the comment check read post 3002, so
     * this text must stay that post's text in the stub's data.
     */
    private static final String POST = "Thanks to everyone who joined the food drive.";

    @Test
    public void likeTakesBackAndAReactionIsPicked() {
        // The row is looked up again through home for every check, so each check sees the row as
        // the reloaded wall built it.
        MainLeftActivity home = home(stub);
        row(home, POST).findViewById(1856439).performClick();
        // contains("501") matches only if the stored list holds the id as the String "501".
        assertTrue(StubApp.until(() -> likes().contains("501"), 10));
        // The wall reloads after the like and counts it.
        assertTrue(StubApp.until(() -> StubApp.texts(row(home, POST).findViewById(1856439)).equals(List.of("1")), 10));
        // The unlike depends on the like before it, because this second click on the same view
        // only toggles back.
        row(home, POST).findViewById(1856439).performClick();
        assertTrue(StubApp.until(() -> !likes().contains("501"), 10));
        // The wall reloads after the unlike too, and the row no longer counts it.
        assertTrue(StubApp.until(() -> StubApp.texts(row(home, POST).findViewById(1856439)).equals(List.of("Like")), 10));

        // A different view of the same row starts the reaction screen.
        row(home, POST).findViewById(1856432).performClick();
        Intent intent = StubApp.nextStarted(home, 5);
        assertNotNull(intent);
        assertEquals(AddReactionActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the started intent so that it receives the intent's extras.
        AddReactionActivity reactions = Robolectric.buildActivity(AddReactionActivity.class, intent).setup().get();
        RecyclerView grid = reactions.findViewById(R.id.reaction_list);
        // Both the adapter and its count are polled, because the adapter can still be null right
        // after setup.
        assertTrue(StubApp.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3, 10));
        // RecyclerView makes no view holders until it is measured and laid out; without these two
        // calls findViewHolderForAdapterPosition returns null and the click throws.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 1000);
        // Adapter position 1 is the second reaction, and the check below expects reaction_id 2 for
        // it.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(StubApp.until(reactions::isFinishing, 10));
        // String.valueOf makes a stored number 2 and a stored string "2" compare alike.
        assertTrue(stub.store().findAll("comments", "post_id", "3002").stream().anyMatch(c -> "2".equals(String.valueOf(c.get("reaction_id")))));
    }

    @SuppressWarnings("unchecked")
    private List<Object> likes() {
        // The cast is unchecked; a missing post 3002 would throw here.
        return (List<Object>) stub.store().find("posts", "id", "3002").get("likes");
    }
}
