/*
 * Drives the planned-registration form from end to end. The test opens the time registry from the
 * home shell and taps the register card's planning button, then checks the alert for an empty
 * save. It fills and saves the form through the shared plan helper and reads the saved row back
 * from the stub's planned_intervals list. plan is public and static so other tests can reuse it on
 * a form they reached another way. It expects a set-up PlannedRegisterActivity and returns once
 * that screen is finishing.
 */
package com.valtevel.woworker.ui.working_hours.wh_planned_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.forms.GenericListProductsActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Planned registrations: the time registry's planning button, its form and the stub's store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PlannedRegisterActivityTest extends WithStub {
    @Test
    public void aPlannedRegistrationIsStoredWithItsDayMotiveAndMessage() {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        assertTrue(StubApp.tap(home.getWindow().getDecorView(), "Time registry"));
        // The registry screen gets time to load its register card before button_icon is looked up;
        // performClick on a view that is not there yet would throw a NullPointerException.
        StubApp.drive(10);
        // The register card's planning button, above its Clock in button.
        home.findViewById(R.id.button_icon).performClick();
        // The planning button only records an activity start on the home shadow, so the test reads
        // that intent and builds PlannedRegisterActivity itself, as Robolectric does not launch
        // started activities on its own.
        Intent started = StubApp.nextStarted(home, 5);
        assertNotNull(started);
        PlannedRegisterActivity screen = Robolectric.buildActivity(PlannedRegisterActivity.class, started).setup().get();
        View form = screen.getWindow().getDecorView();
        assertTrue(StubApp.texts(form).contains("Plan the time you will work away from your usual schedule.\n\n"
                + "Each registration lasts 08:00, between 08:00 and 20:00."));

        // Saved empty: the form's message for each field.
        assertTrue(StubApp.tap(form, "Save"));
        // An empty save shows one alert whose single text joins a "Minimum length 1" line per
        // required field, in form order: date from, date to, motive, message.
        List<String> alert = StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(alert.toString(), alert.contains("Minimum length 1 Date from\nMinimum length 1 Date to\nMinimum length 1 Motive\nMinimum length 1 Message"));

        // The same form, after its alert, is filled and saved; plan returns only once the screen
        // is finishing, which the reads of the store below rely on.
        plan(screen, "Client workshop");

        // Index 0 assumes planned_intervals holds no other row before this test, so the new plan
        // is the first one.
        Map<String, Object> planned = stub.store().list("planned_intervals").get(0);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        assertEquals("501", String.valueOf(planned.get("user_id")));
        // Both calendars were pressed on today's day of month, so each stored datetime must start
        // with today's yyyy-MM-dd; the time part is not checked.
        assertTrue(planned.toString(), String.valueOf(planned.get("date_start")).startsWith(day) && String.valueOf(planned.get("date_end")).startsWith(day));
        // type_id is compared as the string "4", the value stored for the "Remote work" motive
        // picked in plan.
        assertEquals("4", planned.get("type_id"));
        assertEquals("Client workshop", planned.get("description"));
    }

    /** Plans today from the form's calendars, the motive from its list (the type 3 incidences) and the message, and saves it. */
    public static void plan(PlannedRegisterActivity screen, String message) {
        View form = screen.getWindow().getDecorView();
        // Only the day number is pressed in each calendar dialog, for example "7" on the 7th, so
        // the picked date is today's as long as the dialog opens on the current month.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        assertTrue(StubApp.press(form, "Choose date from"));
        assertTrue(StubApp.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), today));
        assertTrue(StubApp.press(form, "Choose date to"));
        assertTrue(StubApp.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), today));
        assertTrue(StubApp.press(form, "Choose motive"));
        // The motive is chosen in a separate list activity, whose start intent is kept so its
        // result can be matched to this request below.
        Intent pick = StubApp.nextStarted(screen, 5);
        Activity motives = Robolectric.buildActivity(GenericListProductsActivity.class, pick).setup().get();
        assertTrue(StubApp.press(motives.getWindow().getDecorView(), "Remote work"));
        // Robolectric does not route results between activities built on their own, so the list's
        // result code and intent are read from its shadow and handed to the form by hand.
        shadowOf(screen).receiveResult(pick, shadowOf(motives).getResultCode(), shadowOf(motives).getResultIntent());
        // The message goes into the form's first EditText; if the order of the form's edits
        // changes, the text lands in another field.
        StubApp.edits(form).get(0).setText(message);
        assertTrue(StubApp.tap(form, "Save"));
        // A save that fails leaves the form open, so this wait times out and the assertion fails
        // rather than the caller reading an empty store.
        assertTrue(StubApp.until(screen::isFinishing, 10));
    }
}
