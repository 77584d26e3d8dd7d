package app.events2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;
import com.valtevel.woworker.ui.events.event_list_selector.AddEventListSelectorActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util3.AppSession;

/** J52 events: the area's calendar tab lists its events; the add form refuses an event with no title and creates one with a type and a place. */
@RunWith(RobolectricTestRunner.class)
public class EventCalendarFragmentTest extends WallPath {

    @Test
    public void theCalendarCreatesAnEventWithATypeAndAPlace() {
        MainLeftActivity home = home(stub);
        openTab(home, "News", "CALENDAR");
        View calendar = home.findViewById(R.id.mainContainer);
        calendar.findViewById(R.id.fab).performClick();
        Intent open = StubApp.nextStarted(home, 5);
        assertNotNull(open);
        AddEventActivity form = Robolectric.buildActivity(AddEventActivity.class, open).setup().get();
        View screen = form.getWindow().getDecorView();

        // No title: the form's own check refuses it.
        View save = form.findViewById(R.id.save_button);
        assertTrue(StubApp.texts(screen).toString(), StubApp.click(save, StubApp.texts(save).get(0)));
        StubApp.drive(2);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains(AppSession.getSessionString("NEW_DOCUMENT_ERROR_TITLE")));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) form.findViewById(R.id.name_input)).setText("Team breakfast");
        ((EditText) form.findViewById(R.id.tags_input)).setText("Coffee for everyone");
        pick(form, R.id.section_one, "Social");
        pick(form, R.id.section_three, "Main office");
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, 30);
        form.findViewById(R.id.section_two).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubApp.drive(1);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubApp.drive(10); // the button takes one click a second
        assertTrue(StubApp.click(save, StubApp.texts(save).get(0)));
        assertTrue(StubApp.until(form::isFinishing, 10));
        Map<String, Object> event = stub.store().find("events", "title", "Team breakfast");
        assertNotNull(event);
        assertEquals("Coffee for everyone", event.get("text"));
        assertEquals("2", String.valueOf(event.get("type_id")));

        shadowOf(home).receiveResult(open, Activity.RESULT_OK, null);
        RecyclerView list = calendar.findViewById(R.id.list);
        assertTrue(StubApp.until(() -> row(list, "Team breakfast") != null, 10));
    }

    /** Opens the form's selector behind the section, picks the row and hands its answer back to the form. */
    private static void pick(AddEventActivity form, int section, String row) {
        form.findViewById(section).performClick();
        Intent open = StubApp.nextStarted(form, 5);
        assertNotNull(open);
        AddEventListSelectorActivity selector = Robolectric.buildActivity(AddEventListSelectorActivity.class, open).setup().get();
        View list = selector.getWindow().getDecorView();
        assertTrue(StubApp.texts(list).toString(), StubApp.until(() -> shows(list, row), 10));
        assertTrue(StubApp.click(list, row));
        assertTrue(selector.isFinishing());
        shadowOf(form).receiveResult(open, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertTrue(StubApp.texts(form.getWindow().getDecorView()).contains(row));
    }
}
