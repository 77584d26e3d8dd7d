/*
 * Drives the home header's time registry against the stub under Robolectric: the register button
 * opens a dialog whose title opens an incidence form and whose swipe row records an entry or exit
 * in the stub's "intervals" list. scheduleRow finds the header row, openRegister and shown find
 * the dialog, and swipe fires the row's drag listener by reflection, each step waiting on the stub
 * before the next.
 */
package app.workinghours3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.swipe.SwipeDeleteLayout;

/** The home header's register button, its dialog and the incidence form, against the stub. */
@RunWith(RobolectricTestRunner.class)
public class WorkingHoursControllerTest extends WithStub {
    /**
     * Entry with an incidence, then exit; the label shows "since" while the interval is open.
     */
    @Test
    public void anEntryWithAnIncidenceThenAnExitAreStoredAndTurnTheStatus() throws Exception {
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        MainLeftActivity home = StubApp.openShell();
        // The stub must append the interval: with 3 stored, the entry is read at index 3.
        int before = stub.store().list("intervals").size();

        AlertDialog register = openRegister(home);
        register.findViewById(R.id.register_title).performClick();
        AlertDialog incidence = shown(R.id.spinner);
        // With no type chosen yet, the submit is refused with a toast and the form stays open.
        click(incidence.findViewById(R.id.button));
        assertEquals("Choose the type of incidence", ShadowToast.getTextOfLatestToast());
        ((Spinner) incidence.findViewById(R.id.spinner)).setSelection(1);
        ((TextView) incidence.findViewById(R.id.tagsInput)).setText("Dentist");
        StubApp.drive(11);
        click(incidence.findViewById(R.id.button));
        assertEquals("Incidence: Medical visit", ((TextView) register.findViewById(R.id.register_title)).getText().toString());

        swipe(register);
        assertTrue(StubApp.until(() -> stub.store().list("intervals").size() == before + 1, 10));
        // entry is the stored map itself; the exit fills its date_out in place, which the later
        // poll relies on.
        Map<String, Object> entry = stub.store().list("intervals").get(before);
        assertEquals("501", String.valueOf(entry.get("user_id")));
        // An empty date_out marks the interval still open.
        assertEquals("", entry.get("date_out"));
        assertEquals("Medical visit", ((Map<?, ?>) entry.get("incidence_in")).get("name"));
        assertEquals("Dentist", ((Map<?, ?>) entry.get("incidence_in")).get("comment"));
        StubApp.drive(5);
        TextView label = scheduleRow(home).findViewById(R.id.tvLabel);
        // The label text is the message, so a failure shows what the header displayed.
        assertTrue(label.getText().toString(), label.getVisibility() == View.VISIBLE && label.getText().toString().contains("since"));

        register.findViewById(R.id.register_date_icon).performClick();
        // A freshly opened dialog carries the stub's open-interval status, so its swipe records
        // the exit.
        register = openRegister(home);
        swipe(register);
        assertTrue(StubApp.until(() -> !"".equals(entry.get("date_out")), 10));
        // Compared as strings: the exit must not sort before the entry.
        assertTrue(String.valueOf(entry.get("date_out")).compareTo(String.valueOf(entry.get("date_in"))) >= 0);
        StubApp.drive(5);
        assertEquals(View.GONE, label.getVisibility());
    }

    /**
     * With no earlier interval and an incidence required, the dialog opens without a swipe row,
     * showing only the title.
     */
    @Test
    public void aFirstEntryWhereAnIncidenceIsRequiredOpensWithoutTheSwipe() {
        stub.store().list("intervals").removeIf(interval -> "501".equals(interval.get("user_id")));
        stub.store().find("working_hours", "user_id", "501").put("incidence_required", 1);
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");

        AlertDialog register = openRegister(StubApp.openShell());
        assertEquals(0, ((ViewGroup) register.findViewById(R.id.register_content)).getChildCount());
        assertEquals(View.VISIBLE, register.findViewById(R.id.register_title).getVisibility());
    }

    /** The header's register button, as a tap: the controller's dialog, once it has the stub's status. */
    private static AlertDialog openRegister(MainLeftActivity home) {
        View button = scheduleRow(home).findViewById(R.id.ivRegister);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        StubApp.drive(10);
        // Picked by its register_content view, not by being the latest dialog.
        return shown(R.id.register_content);
    }

    /** The header's schedule row: its register button and its status label. */
    private static View scheduleRow(MainLeftActivity home) {
        View row = StubApp.find(home.getWindow().getDecorView(), "Time registry");
        // Climbs from the text to the nearest ancestor that also holds the register button.
        while (row.findViewById(R.id.ivRegister) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The showing dialog that holds the view. */
    private static AlertDialog shown(int id) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // isShowing skips dialogs already closed; the first match wins.
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return (AlertDialog) dialog;
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** The register row dragged to its end, which hands the drag's success to the dialog. */
    private static void swipe(AlertDialog dialog) throws Exception {
        ViewGroup content = dialog.findViewById(R.id.register_content);
        SwipeDeleteLayout row = (SwipeDeleteLayout) content.getChildAt(0);
        // Fires onDragSuccess through the private dragListener field instead of a touch drag, so
        // the field name ties this helper to SwipeDeleteLayout.
        Field listener = SwipeDeleteLayout.class.getDeclaredField("dragListener");
        listener.setAccessible(true);
        ((SwipeDeleteLayout.DragSuccessListener) listener.get(row)).onDragSuccess();
    }

    private static void click(View view) {
        // Clicks the view if it listens, else each child recursively; a non-listening view must be
        // a ViewGroup or the cast fails.
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
