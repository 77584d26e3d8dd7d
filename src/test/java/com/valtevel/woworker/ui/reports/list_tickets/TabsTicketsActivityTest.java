package com.valtevel.woworker.ui.reports.list_tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.reports.list_categories.ListCategoriesActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile's requests option, a category's tile, and the user's requests in its tab. */
@RunWith(RobolectricTestRunner.class)
public class TabsTicketsActivityTest extends WithStub {
    @Test
    public void theCategoryTileOpensTheUsersRequests() {
        // The shell's start loads the server's texts the lists show.
        StubApp.openHome(stub, "ana@demo.test", "secret1");

        // ProfileViewHolder.bindPoll's intent; its scene transition, which Robolectric doesn't play, left aside.
        Intent option = new Intent(ApplicationProvider.getApplicationContext(), ListCategoriesActivity.class);
        ListCategoriesActivity categories = Robolectric.buildActivity(ListCategoriesActivity.class, option).setup().get();
        assertTrue(StubApp.until(() -> categories.findViewById(30) != null, 10));
        List<String> tiles = StubApp.texts(categories.getContainer());
        assertTrue(tiles.toString(), tiles.containsAll(List.of("IT support", "Vacations")));

        categories.findViewById(30).performClick();
        Intent tabsIntent = StubApp.nextStarted(categories, 5);
        assertEquals(TabsTicketsActivity.class.getName(), tabsIntent.getComponent().getClassName());
        TabsTicketsActivity tabs = Robolectric.buildActivity(TabsTicketsActivity.class, tabsIntent).setup().get();
        // The request's row: its category, its status and its last message.
        assertTrue(StubApp.until(() -> StubApp.texts(tabs.getWindow().getDecorView()).contains("PENDING"), 10));
        List<String> texts = StubApp.texts(tabs.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("My requests", "Pending", "IT support", "PENDING", "We'll look at it today.")));
        assertFalse(texts.toString(), texts.contains("To manage") || texts.contains("RESOURCE_NOT_FOUND"));
    }
}
