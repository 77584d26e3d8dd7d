package com.valtevel.woworker.ui.profile.privateposts;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;


import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J24 private-posts: the profile's private posts option shows the user's private posts through the wall. */
@RunWith(RobolectricTestRunner.class)
public class PrivatePostActivityTest extends WallPath {
    @Test
    public void showsOnlyTheUsersPrivatePosts() {
        MainLeftActivity home = home(stub);
        // The intent the profile's private posts row opens (ProfileViewHolder.bindAudio).
        PrivatePostActivity screen = Robolectric.buildActivity(PrivatePostActivity.class,
                PrivatePostActivity.createIntent(home)).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> firstList(root) != null && row(firstList(root), "Note to self: finish the quarterly report.") != null, 10));
        assertNull(row(firstList(root), "The office moves"));
    }
}
