package com.valtevel.woworker.ui.profile.awards.awards_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.TabsCatalogActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/**
 * J47 awards and catalog: the awards push (type 19) shows the user's awards; its catalog button
 * opens the catalog with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardsActivityTest extends WallPath {
    @Test
    public void showsTheAwardsAndOpensTheCatalog() {
        MainLeftActivity home = home(stub);
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("", "19", "1001", "", ""), home);
        AwardsActivity awards = Robolectric.buildActivity(AwardsActivity.class, push).setup().get();
        View root = awards.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(root, "Star of the month") && shows(root, "Team player"), 10));
        press(button(root));
        Intent next = StubApp.nextStarted(awards, 5);
        assertEquals(TabsCatalogActivity.class.getName(), next.getComponent().getClassName());
        TabsCatalogActivity catalog = Robolectric.buildActivity(TabsCatalogActivity.class, next).setup().get();
        StubApp.drive(10);
        assertTrue(StubApp.texts(catalog.getWindow().getDecorView()).size() > 0);
    }

    private static ButtonView button(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ButtonView found = view instanceof ButtonView ? (ButtonView) view : button(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof ButtonView ? (ButtonView) view : null;
    }

    private static void press(ButtonView button) {
        assertTrue(((ViewGroup) button).getChildAt(0).performClick());
    }
}
