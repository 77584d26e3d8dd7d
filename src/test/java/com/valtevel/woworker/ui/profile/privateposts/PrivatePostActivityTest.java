package com.valtevel.woworker.ui.profile.privateposts;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;


import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.feed.ProfileFragmentTest;

/** The profile's "Private posts" tile (ana has them enabled) shows the user's private posts through the wall. */
@RunWith(RobolectricTestRunner.class)
public class PrivatePostActivityTest extends WallPath {
    @Test
    public void showsOnlyTheUsersPrivatePosts() {
        // The private posts tile (MenuGrid's 215), tapped, and the screen it starts.
        PrivatePostActivity screen = ProfileFragmentTest.openOption(stub, 215, PrivatePostActivity.class);
        View root = screen.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> firstList(root) != null && row(firstList(root), "Note to self: finish the quarterly report.") != null, 10));
        assertNull(row(firstList(root), "The office moves"));
    }
}
