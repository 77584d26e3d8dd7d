/*
 * Opens the Compose profile, taps its Score tile and checks the shown texts against counts taken
 * from the stub's store for user 501. The counts are read after the tap, and the screen is polled
 * until every expected text is present, in any order.
 */
package com.melnenix.features.profile.appUsage.presentation.main;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melnenix.features.profile.main.presentation.ProfileScreenTest;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalActivityTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The Compose profile's Score tile shows the usage the stub computes for the user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUsageScreenTest extends WithStub {
    @Test
    public void theScoreTileShowsTheUsersActivities() {
        View root = ProfileScreenTest.openComposeProfile(stub).getWindow().getDecorView();
        assertTrue(SettingsLegalActivityTest.tap(root, "Score"));

        // ana's posts and comments count, her chat messages are listed apart.
        int posts = stub.store().findAll("posts", "user_id", "501").size();
        int comments = stub.store().findAll("comments", "user_id", "501").size();
        int messages = stub.store().findAll("chat_messages", "user_id", "501").size();
        // The score adds posts and comments only, with chat messages listed apart: 3 posts and 2
        // comments give "Score 5" whatever the message count.
        List<String> expected = List.of("Score " + (posts + comments), "Posts", "" + posts, "Comments", "" + comments,
                "Chat messages", "" + messages);
        assertTrue(StubApp.until(() -> ProfileScreenTest.shown(root).containsAll(expected), 10));
    }
}
