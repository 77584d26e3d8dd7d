package com.valtevel.woworker.ui.wall.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/** A push of type 7 or 9 (a category of an area or a personal group) opens WallActivity with that category's posts. */
@RunWith(RobolectricTestRunner.class)
public class WallActivityTest extends WallPath {

    @Test
    public void aCategoryPushShowsThatCategorysPosts() {
        MainLeftActivity home = home(stub);
        // Type 7 (WallCategoryRouter, the category under "category") and type 9 (WallRouter, under "category_id";
        // the area's documents category first, where it has one).
        for (String type : new String[] {"7", "9"}) {
            Intent intent = new DeepLinkRouter().buildIntent(new DeepLinkData("10", type, "1001", "101", ""), home);
            assertEquals(WallActivity.class.getName(), intent.getComponent().getClassName());
            WallActivity wall = Robolectric.buildActivity(WallActivity.class, intent).setup().get();
            View root = wall.getWindow().getDecorView();
            assertTrue(type, StubApp.until(() -> firstList(root) != null && row(firstList(root), "The winter party is on the 19th") != null, 10));
            assertNull(row(firstList(root), "The office moves"));
        }
        // A personal group is no area of the company: it is found in the user's groups, asked for, and then opened.
        Intent group = new DeepLinkRouter().buildIntent(new DeepLinkData("20", "7", "1001", "110", ""), home);
        View runners = Robolectric.buildActivity(WallActivity.class, group).setup().get().getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(runners).contains("MEMBERS"), 15));
    }
}
