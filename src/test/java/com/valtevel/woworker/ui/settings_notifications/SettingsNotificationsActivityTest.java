/*
 * Drives the notification settings screen end to end against the stub server. It opens the screen
 * from the settings row and checks the starting switch states. It then flips two switches and
 * waits for each change to land in the stub's store. Finally it builds a fresh screen from the
 * same intent to confirm the saved values are read back. The open and toggle helpers find the form
 * and its rows, while disabled reads the stored flag straight from the store.
 */
package com.valtevel.woworker.ui.settings_notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Switch;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.settings.SettingsActivity;
import com.valtevel.woworker.ui.settings.SettingsActivityTest;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.ToolbarFormBinding;

/** The settings' notifications row shows ana's push settings and saves her changes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsNotificationsActivityTest extends WithStub {
    @Test
    public void theSettingsNotificationsRowShowsAndSavesThePushSettings() {
        SettingsActivity settings = SettingsActivityTest.openSettings(stub);
        settings.findViewById(R.id.notifications_button).performClick();
        Intent intent = StubApp.nextStarted(settings, 10);
        assertEquals(SettingsNotificationsActivity.class.getName(), intent.getComponent().getClassName());
        // open returns only once both type rows exist, so the switch lookups below never hit a
        // half-built form.
        ToolbarFormBinding form = open(intent);
        List<String> shown = StubApp.texts(form.getRoot());
        assertTrue(shown.toString(), shown.containsAll(List.of("Notifications", "General", "Register reminder sound", "Chat messages")));
        assertTrue(toggle(form, "Register reminder sound").isChecked());
        assertFalse(toggle(form, "Chat messages").isChecked());

        // The reminder switched off, then (its answer shown) the chat messages on: each saved in the stub.
        toggle(form, "Register reminder sound").performClick();
        // Polls for up to 10 driven rounds until the store's general entry of type 15 reads 1; the
        // second click waits on this, so the two saves happen one after the other.
        assertTrue(StubApp.until(() -> disabled(15) == 1, 10));
        toggle(form, "Chat messages").performClick();
        assertTrue(StubApp.until(() -> disabled(3) == 0, 10));

        // The screen opened again reads what was saved.
        ToolbarFormBinding again = open(intent);
        // A second activity built from the same intent keeps no in-memory state from the first, so
        // these checks can pass only through what the stub stored.
        assertFalse(toggle(again, "Register reminder sound").isChecked());
        assertTrue(toggle(again, "Chat messages").isChecked());
    }

    private static ToolbarFormBinding open(Intent intent) {
        SettingsNotificationsActivity screen = Robolectric.buildActivity(SettingsNotificationsActivity.class, intent).setup().get();
        ToolbarFormBinding form = ToolbarFormBinding.bind(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // The type rows appear after setup; waiting for exactly two children means both rows are
        // bound before anyone looks them up.
        assertTrue(StubApp.until(() -> form.rowThree.getChildCount() == 2, 10));
        return form;
    }

    /** The switch of the type row that shows the name. */
    private static Switch toggle(ToolbarFormBinding form, String name) {
        // Finds the label by its text and climbs to its row; the switch is taken to be the row's
        // second child, so reordering the row would break this cast.
        ViewGroup row = (ViewGroup) StubApp.find(form.rowThree, name).getParent();
        return (Switch) row.getChildAt(1);
    }

    /** Whether ana's general setting of that type is disabled in the stub's store. */
    @SuppressWarnings("unchecked")
    private int disabled(int type) {
        // Scans every notification area stored for user 501; only an entry in the area with an
        // empty area_id is considered.
        for (Map<String, Object> area : stub.store().findAll("notification_settings", "user_id", "501")) {
            for (Map<String, Object> candidate : (List<Map<String, Object>>) area.get("types")) {
                if ("".equals(area.get("area_id")) && ((Number) candidate.get("type")).intValue() == type) {
                    return ((Number) candidate.get("disabled")).intValue();
                }
            }
        }
        // -1 marks no matching entry; it never equals 0 or 1, so the waits above keep polling
        // until a real value is stored.
        return -1;
    }
}
