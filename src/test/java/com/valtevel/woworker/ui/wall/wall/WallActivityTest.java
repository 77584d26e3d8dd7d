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

/** J16: a push of type 7 (a category of an area) opens WallActivity with that category's posts. */
@RunWith(RobolectricTestRunner.class)
public class WallActivityTest extends WallPath {

    @Test
    public void aCategoryPushShowsThatCategorysPosts() {
        MainLeftActivity home = home(stub);
        Intent intent = new DeepLinkRouter().buildIntent(new DeepLinkData("10", "7", "1001", "101", ""), home);
        assertEquals(WallActivity.class.getName(), intent.getComponent().getClassName());
        WallActivity wall = Robolectric.buildActivity(WallActivity.class, intent).setup().get();
        View root = wall.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> firstList(root) != null && row(firstList(root), "The winter party is on the 19th") != null, 10));
        assertNull(row(firstList(root), "The office moves"));
    }
}
