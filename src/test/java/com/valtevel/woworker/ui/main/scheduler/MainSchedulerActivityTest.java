/*
 * Tests MainSchedulerActivity, which is chosen by menu_type 2 in client 1001's config. Before the
 * login, the test sets that menu type and the user's working-hours hide_weekly flag in the stub
 * store. It then builds the shell with the "login" extra and waits for the TabLayout of
 * WorkingHoursTabsFragment. Finally it checks the tab count, the labels, the selected tab and a
 * listed day.
 */
package com.valtevel.woworker.ui.main.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.workinghours.WorkingHoursTabsFragment;

/** The scheduler shell of menu type 2, opened by a login, shows the working-hours tabs of the user's config. */
@RunWith(RobolectricTestRunner.class)
public class MainSchedulerActivityTest extends WithStub {
    @Test
    @SuppressWarnings("unchecked")
    public void theSchedulerShellShowsTheWorkingHoursTabs() {
        Map<String, Object> config = (Map<String, Object>) stub.store().find("clients", "client_id", 1001).get("config");
        config.put("menu_type", 2);
        // ana's config hides the weekly tab.
        ((Map<String, Object>) stub.store().find("working_hours", "user_id", "501").get("config")).put("hide_weekly", 1);
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainSchedulerActivity.class).putExtra("login", true);
        MainSchedulerActivity home = Robolectric.buildActivity(MainSchedulerActivity.class, intent).setup().get();

        // tabs returns null until the fragment and its view exist, so the wait covers both the
        // fragment's arrival and its first tabs; drive then lets the lists fill.
        StubApp.until(() -> tabs(home) != null && tabs(home).getTabCount() > 0, 20);
        StubApp.drive(10);

        TabLayout tabs = tabs(home);
        // With hide_weekly set, only the All and Daily tabs remain, and All is selected.
        assertEquals(2, tabs.getTabCount());
        assertEquals("All", tabs.getTabAt(0).getText().toString());
        assertEquals("Daily", tabs.getTabAt(1).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());
        List<String> texts = StubApp.texts(home.getWindow().getDecorView());
        // The All tab lists ana's registered days from the stub.
        assertTrue(texts.toString(), texts.contains("Time registry") && texts.contains("Friday, 11/12/2026"));
    }

    private static TabLayout tabs(MainSchedulerActivity home) {
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        // Returns null unless the container shows a WorkingHoursTabsFragment whose view has been
        // created.
        return shown instanceof WorkingHoursTabsFragment && shown.getView() != null ? shown.getView().findViewById(R.id.tabs) : null;
    }
}
