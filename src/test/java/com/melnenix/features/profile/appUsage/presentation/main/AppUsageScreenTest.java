package com.melnenix.features.profile.appUsage.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.melnenix.core.presentation.composeEntry.ComposeEntryActivity;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalActivityTest;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.feed.ProfileFragmentTest;
import stubserver.StubServer;

/** J42 app-usage: the Compose profile's Score tile shows the usage the stub computes for the user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUsageScreenTest extends WithStub {
    @Test
    public void theScoreTileShowsTheUsersActivities() {
        View root = openComposeProfile(stub).getWindow().getDecorView();
        assertTrue(SettingsLegalActivityTest.tap(root, "Score"));

        // ana's posts and comments count, her chat messages are listed apart.
        int posts = stub.store().findAll("posts", "user_id", "501").size();
        int comments = stub.store().findAll("comments", "user_id", "501").size();
        int messages = stub.store().findAll("chat_messages", "user_id", "501").size();
        List<String> expected = List.of("Score " + (posts + comments), "Posts", "" + posts, "Comments", "" + comments,
                "Chat messages", "" + messages);
        assertTrue(StubApp.until(() -> shown(root).containsAll(expected), 10));
    }

    /**
     * Ana's profile with the app usage experiment on: its app usage tile opens the Compose profile
     * (ProfileFragment.openSettingsScreen), returned once its dashboard shows.
     */
    @SuppressWarnings("unchecked")
    public static ComposeEntryActivity openComposeProfile(StubServer stub) {
        ((Map<String, Object>) ((Map<String, Object>) stub.store().record("experiments").get("com.melnenix.default")).get("android")).put("app_usage", 1);
        MainLeftActivity home = ProfileFragmentTest.openMyProfile(stub);
        home.findViewById(203).findViewById(R.id.content_layout).performClick();
        Intent intent = StubApp.nextStarted(home, 10);
        assertEquals(ComposeEntryActivity.class.getName(), intent.getComponent().getClassName());
        ComposeEntryActivity screen = Robolectric.buildActivity(ComposeEntryActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(shown(root).toString(), StubApp.until(() -> shown(root).contains("My cards"), 20));
        return screen;
    }

    /** The Compose texts of the window once drawn. */
    public static List<String> shown(View root) {
        SettingsLegalActivityTest.drawn(root);
        return SettingsLegalActivityTest.composeTexts(root);
    }
}
