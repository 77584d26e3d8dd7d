package com.valtevel.woworker.ui.favourites;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J23 favourites: a post saved from its detail's menu is listed by the favourites screen beside the ones saved before. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest extends WallPath {
    private static final String POST = "The office moves to the second floor on Monday.";

    @Test
    public void aPostSavedFromItsMenuIsListed() {
        MainLeftActivity home = home(stub);
        View row = row(home, POST);
        assertNotNull("no wall row " + POST, row);
        row.performClick();
        DetailPostActivity detail = Robolectric.buildActivity(DetailPostActivity.class, StubApp.nextStarted(home, 5)).setup().get();
        assertTrue(StubApp.until(() -> detail.findViewById(1856437) != null, 10));
        detail.findViewById(1856437).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = menu.getListView();
        int favourite = 0;
        while (!"Add to favourites".equals(String.valueOf(options.getAdapter().getItem(favourite)))) {
            favourite++;
        }
        options.performItemClick(null, favourite, favourite);
        assertTrue(StubApp.until(() -> stub.store().findAll("favourites", "destination_id", "3001").size() == 1, 10));

        // As the settings screen's favourites row opens it (SettingsFragment.openFavourites).
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FavouritesActivity.class);
        FavouritesActivity favourites = Robolectric.buildActivity(FavouritesActivity.class, intent).setup().get();
        View root = favourites.findViewById(android.R.id.content);
        assertTrue(StubApp.until(() -> shows(root, POST) && shows(root, "Winter party"), 10));

    }
}
