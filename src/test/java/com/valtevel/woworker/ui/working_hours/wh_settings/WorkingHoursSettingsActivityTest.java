/*
 * Checks the time registry's Settings screen and the local register reminder against the stub. The
 * first test opens Settings from the registry's options menu and flips the sound and suggestion
 * switches. It checks where each change lands, the stub's notification settings or the app's
 * preferences. It then opens the schedule, the incidence report, whose ticket is sent and stored,
 * and the help. The second test gives ana a timeslot that starts now so the home shell suggests
 * registering, asks for a reminder in 15 minutes, and fires the scheduled alarm to see the
 * notification posted. soundType reads ana's general setting back from the store for the first
 * test.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.ui.working_hours.wh_introduction.WorkingHoursIntroductionActivity;
import com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule.WorkingHoursSettingsScheduleActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.preferences.AppPreferences;

/** The time registry's Settings, its reminders, schedule and help; the register suggestion's local reminder (AlarmScheduler); against the stub. */
@RunWith(RobolectricTestRunner.class)
public class WorkingHoursSettingsActivityTest extends WithStub {
    @Test
    public void theReminderRowsSaveAndTheScheduleAndHelpOpen() {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        assertTrue(StubApp.tap(home.getWindow().getDecorView(), "Time registry"));
        StubApp.drive(10);
        // Menu item 1 must be the entry that starts the Settings screen, since the started intent
        // is built straight into WorkingHoursSettingsActivity below.
        shadowOf(home).clickMenuItem(1);
        Intent started = StubApp.nextStarted(home, 5);
        assertNotNull(started);
        WorkingHoursSettingsActivity screen = Robolectric.buildActivity(WorkingHoursSettingsActivity.class, started).setup().get();
        View root = screen.getWindow().getDecorView();
        // Each row comes with its own answer (the incidence row with the time registry's ticket types).
        assertTrue(StubApp.until(() -> StubApp.texts(root).containsAll(List.of("Register reminder sound", "Usual schedule", "Report an incidence")), 15));
        assertTrue(StubApp.texts(root).toString(), StubApp.texts(root).containsAll(List.of("Settings", "Notifications",
                "Suggest registering at my schedule's times", "Schedule", "Help", "Report an incidence", "See the help")));

        // The sound switch is reached by position: the first child of the first child of
        // fourth_row, then its second child; a change to that row's layout breaks this path with a
        // ClassCastException or a null.
        ViewGroup soundRow = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.fourth_row)).getChildAt(0)).getChildAt(0);
        Switch sound = (Switch) soundRow.getChildAt(1);
        assertTrue(sound.isChecked());
        sound.performClick();
        // Clicking the checked switch turns the sound off, which shows in the store as disabled 1
        // on the first type of ana's general setting; going through Number.intValue accepts either
        // an Integer or a Long there.
        assertTrue(StubApp.until(() -> Integer.valueOf(1).equals(((Number) soundType().get("disabled")).intValue()), 10));

        CompoundButton suggest = screen.findViewById(R.id.switch_option);
        assertTrue(suggest.isChecked());
        suggest.performClick();
        // The suggestion switch is saved locally, not on the stub: turning it off sets the
        // preference working_hours_hide_register_popup to true, which outlives the test and is why
        // the second test removes it.
        assertTrue(AppPreferences.loadBoolean("working_hours_hide_register_popup"));

        assertTrue(StubApp.press(root, "Usual schedule"));
        Intent schedule = StubApp.nextStarted(screen, 5);
        assertEquals(WorkingHoursSettingsScheduleActivity.class.getName(), schedule.getComponent().getClassName());
        View days = Robolectric.buildActivity(WorkingHoursSettingsScheduleActivity.class, schedule).setup().get().getWindow().getDecorView();
        StubApp.drive(5);
        // The schedule screen shows each day's hours from its times, for example Monday's 09:00 to
        // 17:00 as 8h, with the total in the title.
        assertTrue(StubApp.texts(days).toString(), StubApp.texts(days).containsAll(List.of("Usual schedule (16h)", "Monday (8h)", "From 09:00 to 17:00", "Sunday")));

        assertTrue(StubApp.press(root, "Report an incidence"));
        Intent report = StubApp.nextStarted(screen, 5);
        assertEquals(AddTicketActivity.class.getName(), report.getComponent().getClassName());
        // The incidence form must be opened with ticket type 3; the default of -1 makes a missing
        // extra fail the check.
        assertEquals(3, report.getIntExtra("type", -1));
        AddTicketActivity incidence = Robolectric.buildActivity(AddTicketActivity.class, report).setup().get();
        View form = incidence.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(form).contains("What happened"), 10));
        StubApp.edits(form).get(0).setText("I forgot Monday's exit");
        assertTrue(StubApp.tap(form, "Send"));
        // Send first shows a confirmation AlertDialog, and the ticket is only sent once its
        // positive button is pressed.
        assertTrue(StubApp.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(incidence::isFinishing, 10));
        // The ticket is looked up by category 35 in the store, and only its string form is checked
        // for the typed text.
        assertTrue(stub.store().findAll("tickets", "id_ticketcategory", 35).toString().contains("I forgot Monday's exit"));

        assertTrue(StubApp.press(root, "See the help"));
        Intent help = StubApp.nextStarted(screen, 5);
        assertEquals(WorkingHoursIntroductionActivity.class.getName(), help.getComponent().getClassName());
        View cards = Robolectric.buildActivity(WorkingHoursIntroductionActivity.class, help).setup().get().getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(cards).contains("Register your entry and exit from the home screen."), 10));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theSuggestionAtATimeslotsStartRemindsLaterThroughALocalNotification() {
        // ana's schedule today starts now: the home shell suggests registering.
        Calendar now = Calendar.getInstance();
        // The slot's weekday comes from AppUtils.getPreviousValue of Calendar's DAY_OF_WEEK and
        // hour_in is the current HH:mm, so the slot starts this minute and runs to 23:59; it
        // replaces the timeslots in ana's stored config.
        Map<String, Object> slot = new HashMap<>(Map.of("id", 9, "weekday", AppUtils.getPreviousValue(now.get(Calendar.DAY_OF_WEEK)),
                "hour_in", new SimpleDateFormat("HH:mm").format(now.getTime()), "hour_out", "23:59", "duration", 3600));
        ((Map<String, Object>) stub.store().find("working_hours", "user_id", "501").get("config")).put("timeslots", new ArrayList<>(List.of(slot)));
        // The shadow alarm manager reports that exact alarms may be scheduled, set before the
        // reminder is asked for.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The app's preferences outlive a test: no suggestion hidden or dismissed by an earlier one.
        AppPreferences.remove("working_hours_hide_register_popup");
        AppPreferences.remove("working_hours_dismiss_date501");
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        // The suggestion is picked among every shown dialog by its register_date_icon rather than
        // taken as the latest; orElseThrow fails the test when no such dialog is showing.
        Dialog suggestion = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.isShowing() && dialog.findViewById(R.id.register_date_icon) != null).findFirst().orElseThrow();
        assertTrue(StubApp.texts(suggestion.getWindow().getDecorView()).contains("Slide to clock in"));

        // Closed without registering: the offer to remind, and 15 minutes sets the local alarm.
        suggestion.findViewById(R.id.register_date_icon).performClick();
        StubApp.drive(3);
        View remind = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The remind dialog's texts are compared as an exact ordered list, so an added or
        // reordered option fails.
        assertEquals(List.of("Remind me to register in", "15 minutes", "30 minutes", "1 hour", "Cancel"), StubApp.texts(remind));
        assertTrue(StubApp.press(remind, "15 minutes"));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger time is on the elapsed-realtime clock, so the delay is measured against
        // SystemClock.elapsedRealtime and must fall in (14, 15] minutes: 900000 ms passes, 840000
        // ms does not.
        long delay = alarm.getTriggerAtMs() - SystemClock.elapsedRealtime();
        assertTrue(String.valueOf(delay), delay > 14 * 60 * 1000 && delay <= 15 * 60 * 1000);

        // When it goes off, the stub's status says ana has not clocked in: the reminder is posted.
        alarms.fireAlarm(alarm);
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification depends on the stub's status answer after the alarm fires, so the test
        // polls for it instead of reading it at once.
        assertTrue(StubApp.until(() -> shadowOf(notifications).getAllNotifications().size() > 0, 10));
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Time registry", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Don't forget to clock in", reminder.extras.getString(Notification.EXTRA_TEXT));
    }

    /** The stub's general notification setting of ana's register reminder sound (type 15). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> soundType() {
        for (Map<String, Object> area : stub.store().list("notification_settings")) {
            // user_id is compared through String.valueOf so a number or a string both match 501;
            // the row with an empty area_id is the general setting, and the first entry of its
            // types is returned.
            if ("501".equals(String.valueOf(area.get("user_id"))) && "".equals(area.get("area_id"))) {
                return ((List<Map<String, Object>>) area.get("types")).get(0);
            }
        }
        // A store without ana's general setting fails the test here instead of with a null further
        // on.
        throw new AssertionError("no general setting");
    }
}
