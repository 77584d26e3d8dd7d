package com.valtevel.woworker.ui.working_hours.wh_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.working_hours.wh_introduction.WorkingHoursIntroductionActivity;
import com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule.WorkingHoursSettingsScheduleActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.preferences.AppPreferences;
import stubserver.StubServer;

/** J36 working-hours-settings: the time registry's Settings, its reminders, schedule and help, against the stub. */
@RunWith(RobolectricTestRunner.class)
public class WorkingHoursSettingsActivityTest {
    private StubServer stub;

    @Before
    public void startStub() throws Exception {
        stub = StubApp.start();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    @Test
    public void theReminderRowsSaveAndTheScheduleAndHelpOpen() {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        assertTrue(StubApp.tap(home.getWindow().getDecorView(), "Time registry"));
        StubApp.drive(10);
        shadowOf(home).clickMenuItem(1);
        Intent started = StubApp.nextStarted(home, 5);
        assertNotNull(started);
        WorkingHoursSettingsActivity screen = Robolectric.buildActivity(WorkingHoursSettingsActivity.class, started).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(root).containsAll(List.of("Register reminder sound", "Usual schedule")), 15));
        assertTrue(StubApp.texts(root).toString(), StubApp.texts(root).containsAll(List.of("Settings", "Notifications",
                "Suggest registering at my schedule's times", "Schedule", "Help", "See the help")));

        ViewGroup soundRow = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.fourth_row)).getChildAt(0)).getChildAt(0);
        Switch sound = (Switch) soundRow.getChildAt(1);
        assertTrue(sound.isChecked());
        sound.performClick();
        assertTrue(StubApp.until(() -> Integer.valueOf(1).equals(((Number) soundType().get("disabled")).intValue()), 10));

        CompoundButton suggest = screen.findViewById(R.id.switch_option);
        assertTrue(suggest.isChecked());
        suggest.performClick();
        assertTrue(AppPreferences.loadBoolean("working_hours_hide_register_popup"));

        assertTrue(StubApp.press(root, "Usual schedule"));
        Intent schedule = StubApp.nextStarted(screen, 5);
        assertEquals(WorkingHoursSettingsScheduleActivity.class.getName(), schedule.getComponent().getClassName());
        View days = Robolectric.buildActivity(WorkingHoursSettingsScheduleActivity.class, schedule).setup().get().getWindow().getDecorView();
        StubApp.drive(5);
        assertTrue(StubApp.texts(days).toString(), StubApp.texts(days).containsAll(List.of("Usual schedule (16h)", "Monday (8h)", "From 09:00 to 17:00", "Sunday")));

        assertTrue(StubApp.press(root, "See the help"));
        Intent help = StubApp.nextStarted(screen, 5);
        assertEquals(WorkingHoursIntroductionActivity.class.getName(), help.getComponent().getClassName());
        View cards = Robolectric.buildActivity(WorkingHoursIntroductionActivity.class, help).setup().get().getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(cards).contains("Register your entry and exit from the home screen."), 10));
    }

    /** The stub's general notification setting of ana's register reminder sound (type 15). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> soundType() {
        for (Map<String, Object> area : stub.store().list("notification_settings")) {
            if ("501".equals(String.valueOf(area.get("user_id"))) && "".equals(area.get("area_id"))) {
                return ((List<Map<String, Object>>) area.get("types")).get(0);
            }
        }
        throw new AssertionError("no general setting");
    }
}
