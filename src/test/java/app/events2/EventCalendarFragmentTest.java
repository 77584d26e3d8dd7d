/*
 * Walks the News calendar's event flows on Robolectric against the stub inherited from WallPath:
 * creating an event through AddEventActivity and its selector screens, editing and cancelling it
 * from DetailPostActivity, answering invitations, paging through them, marking attendance, and
 * switching users. Selector and map screens are built by hand from the intents StubApp.nextStarted
 * pops. Each result is passed back with receiveResult to the activity that started it, innermost
 * first, so the form sees the chosen values. Tests check both visible texts and the maps the stub
 * stores, which are read live: an event map fetched once reflects later edits.
 */
package app.events2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;
import com.valtevel.woworker.ui.events.invitation_coworkers.InvitationCoworkerActivity;
import com.valtevel.woworker.ui.events.event_list_selector.AddEventListSelectorActivity;
import com.valtevel.woworker.ui.events.event_map_location.AddEventLocationActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.binding.HighlightedInfoBinding;
import app.invitation.EventAssistanceActivity;
import app.invitation.footer.InvitationsActivity;
import app.util3.AppSession;

/** The area's calendar tab lists its events; the add form refuses an event with no title and creates one with a type, a place (a listed or a new one) and invitees. */
@RunWith(RobolectricTestRunner.class)
public class EventCalendarFragmentTest extends WallPath {

    /** Its place is a new one, added with the map switched off. */
    @Test
    public void theCalendarCreatesAnEventThatItsOrganiserThenEditsAndCancels() {
        MainLeftActivity home = home(stub);
        // The form's start intent is kept so that home can later be handed the form's result with
        // it.
        AddEventActivity form = newEvent(home);
        View calendar = home.findViewById(R.id.mainContainer);
        Intent open = form.getIntent();
        View screen = form.getWindow().getDecorView();

        // No title: the form's own check refuses it.
        View save = form.findViewById(R.id.save_button);
        // StubApp.click taps the save view by its first text; with no title, the form's alert uses
        // the same NEW_DOCUMENT_ERROR_TITLE string as the documents form.
        assertTrue(StubApp.texts(screen).toString(), StubApp.click(save, StubApp.texts(save).get(0)));
        StubApp.drive(2);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains(AppSession.getSessionString("NEW_DOCUMENT_ERROR_TITLE")));
        ShadowDialog.getLatestDialog().dismiss();

        // fill sets the Main office place, and newPlace then replaces it with a new place, with
        // the map switched off.
        fill(form, "Team breakfast");
        newPlace(form, "Greenhouse cafe", false);
        assertTrue(StubApp.texts(screen).contains("Greenhouse cafe"));
        assertTrue(StubApp.click(save, StubApp.texts(save).get(0)));
        assertTrue(StubApp.until(form::isFinishing, 10));
        // The event is found by title; the Social type picked in fill is stored as type_id 2.
        Map<String, Object> event = stub.store().find("events", "title", "Team breakfast");
        assertNotNull(event);
        assertEquals("Coffee for everyone", event.get("text"));
        assertEquals("2", String.valueOf(event.get("type_id")));
        Map<?, ?> place = (Map<?, ?>) event.get("location");
        // One comparison checks both the title and that the latitude prints as no characters at
        // all, since a null latitude would append the text null.
        assertEquals("Greenhouse cafe, no latitude", place.get("title") + ", no latitude" + place.get("latitude"));

        // The calendar list refreshes when home gets the form's result, delivered with the form's
        // start intent.
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, null);
        RecyclerView list = calendar.findViewById(R.id.list);
        assertTrue(StubApp.until(() -> row(list, "Team breakfast") != null, 10));

        // Her own event's detail offers editing: the form comes filled, and the new title is stored.
        assertTrue(row(list, "Team breakfast").performClick());
        // Tapping the row starts DetailPostActivity; drive(20) gives it time to load the detail,
        // including the place.
        Intent opened = StubApp.nextStarted(home, 5);
        DetailPostActivity detail = Robolectric.buildActivity(DetailPostActivity.class, opened).setup().get();
        StubApp.drive(20);
        assertTrue(StubApp.texts(detail.getWindow().getDecorView()).toString(), shows(detail.getWindow().getDecorView(), "Greenhouse cafe"));
        // A long click on the toolbar opens a list menu, and the loop scans its adapter items for
        // the localised EDIT label instead of relying on a fixed position.
        assertTrue(detail.findViewById(R.id.toolbar).performLongClick());
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        int edit = 0;
        while (!AppSession.getSessionString("EDIT").equals(String.valueOf(menu.getListView().getAdapter().getItem(edit)))) {
            edit++;
        }
        // performItemClick with a null view still runs the menu's item listener for that position.
        menu.getListView().performItemClick(null, edit, edit);
        Intent editing = StubApp.nextStarted(detail, 5);
        AddEventActivity editor = Robolectric.buildActivity(AddEventActivity.class, editing).setup().get();
        EditText title = editor.findViewById(R.id.name_input);
        assertEquals("Team breakfast", title.getText().toString());
        title.setText("Team breakfast and retro");
        StubApp.drive(10);
        View update = editor.findViewById(R.id.save_button);
        // Saving an edit asks a question, and its neutral button is the one that lets the editor
        // finish.
        assertTrue(StubApp.click(update, StubApp.texts(update).get(0)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(StubApp.until(editor::isFinishing, 10));
        // event is the stub's live map fetched before editing, so the new title shows in it
        // directly while the description stays as it was.
        assertEquals("Team breakfast and retro", event.get("title"));
        assertEquals("Coffee for everyone", event.get("text"));

        // Then she cancels it from the detail's menu; confirmed, the stub holds it cancelled.
        assertTrue(detail.findViewById(R.id.toolbar).performLongClick());
        menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The same menu scan now looks for CANCEL_EVENT; confirming sets the event's cancelled
        // field to 1, and the detail shows the localised CANCELLED upper-cased.
        int cancel = 0;
        while (!AppSession.getSessionString("CANCEL_EVENT").equals(String.valueOf(menu.getListView().getAdapter().getItem(cancel)))) {
            cancel++;
        }
        menu.getListView().performItemClick(null, cancel, cancel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> "1".equals(String.valueOf(event.get("cancelled"))), 10));
        View root = detail.getWindow().getDecorView();
        assertTrue(StubApp.texts(root).toString(), StubApp.until(() -> shows(root, AppSession.getSessionString("CANCELLED").toUpperCase()), 10));
    }

    /** Her answer then shows among all the event's invitations, which the detail's "View all" lists a page at a time. */
    @Test
    public void anInviteeAnswersTheInvitationFromTheEventsDetailAndSeesItAmongAll() {
        // Event 5001 is moved by openSoon to start in an hour before its detail opens.
        Map<String, Object> lunch = stub.store().find("events", "id", "5001");
        DetailPostActivity detail = openSoon(lunch, home(stub));

        // Her answer is still pending: the detail asks for it at once.
        AlertDialog[] asked = new AlertDialog[1];
        assertTrue(StubApp.until(() -> (asked[0] = question(AppSession.getSessionString("EVENT_ACCEPT_INVITATION_TEXT"))) != null, 10));
        asked[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting sets the first stored invitation's state to 1, and the summary then counts one
        // confirmed and one pending.
        List<?> invitations = (List<?>) lunch.get("invitations");
        assertTrue(StubApp.until(() -> "1".equals(String.valueOf(((Map<?, ?>) invitations.get(0)).get("state"))), 10));
        View root = detail.getWindow().getDecorView();
        assertTrue(StubApp.texts(root).toString(), StubApp.until(() -> shows(root, "1 confirmed and 1 Pending"), 10));

        // VIEW_ALL starts InvitationsActivity, whose first page shows a LOAD_MORE row; the
        // answered invitee's row carries the ic_group_success icon.
        assertTrue(StubApp.click(root, AppSession.getSessionString("VIEW_ALL")));
        Intent open = StubApp.nextStarted(detail, 5);
        assertEquals(InvitationsActivity.class.getName(), open.getComponent().getClassName());
        InvitationsActivity all = Robolectric.buildActivity(InvitationsActivity.class, open).setup().get();
        RecyclerView list = StubApp.find(all.getWindow().getDecorView(), RecyclerView.class);
        String more = AppSession.getSessionString("LOAD_MORE");
        assertTrue(StubApp.texts(list).toString(), StubApp.until(() -> shows(list, "Ana Ruiz") && shows(list, more), 10));
        ImageView answer = HighlightedInfoBinding.bind(row(list, "Ana Ruiz")).leftIcon;
        assertEquals(R.drawable.ic_group_success, shadowOf(answer.getDrawable()).getCreatedFromResId());
        // Tapping LOAD_MORE fetches the next page, after which the list ends with END_OF_LIST.
        assertTrue(StubApp.click(list, more));
        assertTrue(StubApp.texts(list).toString(), StubApp.until(() -> shows(list, "Eva Soler")
                && shows(list, AppSession.getSessionString("END_OF_LIST")), 10));
    }

    @Test
    public void theOrganiserMarksAttendanceFromHerEventsDetail() {
        // Event 5003's detail offers MANAGE_ATTENDANCE_EVENT to the logged-in user, which opens
        // EventAssistanceActivity.
        Map<String, Object> onboarding = stub.store().find("events", "id", "5003");
        DetailPostActivity detail = openSoon(onboarding, home(stub));
        View root = detail.getWindow().getDecorView();
        String manage = AppSession.getSessionString("MANAGE_ATTENDANCE_EVENT");
        assertTrue(StubApp.texts(root).toString(), StubApp.until(() -> shows(root, manage), 10));
        assertTrue(StubApp.click(root, manage));
        Intent open = StubApp.nextStarted(detail, 5);
        assertEquals(EventAssistanceActivity.class.getName(), open.getComponent().getClassName());
        EventAssistanceActivity attendance = Robolectric.buildActivity(EventAssistanceActivity.class, open).setup().get();
        RecyclerView list = StubApp.find(attendance.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(StubApp.texts(list).toString(), StubApp.until(() -> shows(list, "Luis Mora") && shows(list, "Eva Soler"), 10));

        // Eva's attendance is not marked yet: her tap marks it; Luis's is, so his tap clears it.
        List<?> invitations = (List<?>) onboarding.get("invitations");
        // Each row's toggle is found by view id 1856439; invitations.get(1) and get(0) are the two
        // rows' records, and each tap flips its assistance between 0 and 1, with a toast naming
        // the change.
        assertTrue(row(list, "Eva Soler").findViewById(1856439).performClick());
        assertTrue(StubApp.until(() -> "1".equals(String.valueOf(((Map<?, ?>) invitations.get(1)).get("assistance"))), 10));
        assertTrue(StubApp.until(() -> "Attendance marked".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertTrue(row(list, "Luis Mora").findViewById(1856439).performClick());
        assertTrue(StubApp.until(() -> "0".equals(String.valueOf(((Map<?, ?>) invitations.get(0)).get("assistance"))), 10));
        assertTrue(StubApp.until(() -> "Attendance cleared".equals(ShadowToast.getTextOfLatestToast()), 10));
    }

    /** Then, after her Exit, one invitee logs in and answers it from her calendar; logged in again, the organiser sees the answer. */
    @Test
    public void theOrganiserChoosesTheInviteesOfHerNewEventAndSeesTheAnswerOfOne() {
        MainLeftActivity home = home(stub);
        AddEventActivity form = newEvent(home);
        fill(form, "Planning day");
        // This time the map stays on for the new place.
        newPlace(form, "Rooftop terrace", true);
        form.findViewById(R.id.switch_three).performClick(); // guests on: the button now chooses them
        View save = form.findViewById(R.id.save_button);
        // With guests on, the save button's label becomes SELECT_GUESTS and it starts
        // InvitationCoworkerActivity instead of saving.
        assertTrue(StubApp.click(save, AppSession.getSessionString("SELECT_GUESTS")));
        Intent open = StubApp.nextStarted(form, 5);
        assertNotNull(open);
        InvitationCoworkerActivity invite = Robolectric.buildActivity(InvitationCoworkerActivity.class, open).setup().get();
        View screen = invite.getWindow().getDecorView();
        assertTrue(StubApp.texts(screen).toString(), StubApp.until(() -> shows(screen, "Luis Mora"), 10));
        // Each click selects one coworker; after sending, the stored invitations' user ids read
        // [502, 503].
        assertTrue(StubApp.click(screen, "Luis Mora"));
        assertTrue(StubApp.click(screen, "Eva Soler"));
        assertTrue(StubApp.click(invite.findViewById(R.id.invitation_send_button), AppSession.getSessionString("SEND_INVITATIONS")));
        assertTrue(StubApp.until(invite::isFinishing, 10));
        Map<String, Object> event = stub.store().find("events", "title", "Planning day");
        assertNotNull(event);
        assertEquals("[502, 503]", ((List<?>) event.get("invitations")).stream()
                .map(i -> String.valueOf(((Map<?, ?>) i).get("user_id"))).collect(Collectors.toList()).toString());
        assertEquals("Rooftop terrace", ((Map<?, ?>) event.get("location")).get("title"));

        // The calendar's detail of her event shows the first of the two invitees the stub holds, neither answered yet.
        shadowOf(home).receiveResult(form.getIntent(), Activity.RESULT_OK, null);
        // form.getIntent() is the intent home started the form with, so the line above hands home
        // the form's result and the calendar list refreshes.
        RecyclerView list = home.findViewById(R.id.mainContainer).findViewById(R.id.list);
        assertTrue(StubApp.until(() -> row(list, "Planning day") != null, 10));
        assertTrue(row(list, "Planning day").performClick());
        DetailPostActivity detail = Robolectric.buildActivity(DetailPostActivity.class, StubApp.nextStarted(home, 5)).setup().get();
        View root = detail.getWindow().getDecorView();
        // The summary is built from the localised CONFIRMED, AND and PENDING strings: 0 confirmed
        // and 2 pending before anyone answers.
        assertTrue(StubApp.texts(root).toString(), StubApp.until(() -> StubApp.texts(root).contains("Luis") && shows(root, "Rooftop terrace")
                && shows(root, "0 " + AppSession.getSessionString("CONFIRMED")
                        + " " + AppSession.getSessionString("AND") + " 2 " + AppSession.getSessionString("PENDING")), 10));
        detail.finish();

        // Ana leaves through the drawer's Exit; Eva logs in and answers Yes from her calendar's detail of it.
        MainLeftActivity eva = StubApp.exitAndLogIn(stub, home, "eva@demo.test", "secret3");
        openTab(eva, "News", "CALENDAR");
        DetailPostActivity hers = open(eva, "Planning day");
        AlertDialog[] asked = new AlertDialog[1];
        assertTrue(StubApp.until(() -> (asked[0] = question(AppSession.getSessionString("EVENT_ACCEPT_INVITATION_TEXT"))) != null, 10));
        asked[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This invitee's record is invitations.get(1); accepting sets its state to 1 while the
        // first record stays 0.
        List<?> invitations = (List<?>) event.get("invitations");
        assertTrue(StubApp.until(() -> "1".equals(String.valueOf(((Map<?, ?>) invitations.get(1)).get("state"))), 10));
        assertEquals("0", String.valueOf(((Map<?, ?>) invitations.get(0)).get("state")));
        hers.finish();

        // She leaves too; Ana, logged in again, sees Eva's answer in her detail of the event.
        MainLeftActivity ana = StubApp.exitAndLogIn(stub, eva, "ana@demo.test", "secret1");
        openTab(ana, "News", "CALENDAR");
        View mine = open(ana, "Planning day").getWindow().getDecorView();
        assertTrue(StubApp.texts(mine).toString(), StubApp.until(() -> shows(mine, "1 confirmed and 1 Pending"), 10));
    }

    /** Moves the stored event to start in an hour, and opens its detail from the News calendar (of the user logged in) as a tap does. */
    private static DetailPostActivity openSoon(Map<String, Object> event, MainLeftActivity home) {
        // Dates are written in UTC as yyyy-MM-dd HH:mm:ss with Locale.ROOT, so the digits don't
        // depend on the default locale. The start is now + 3 600 000 ms (1 h) and the finish now +
        // 7 200 000 ms (2 h); the map is changed in place before the calendar tab is opened.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        event.put("date_start", utc.format(new Date(System.currentTimeMillis() + 3600_000L)));
        event.put("date_finish", utc.format(new Date(System.currentTimeMillis() + 7200_000L)));
        openTab(home, "News", "CALENDAR");
        return open(home, String.valueOf(event.get("title")));
    }

    /** The detail of the event, opened from the calendar tab showing it as a tap does. */
    private static DetailPostActivity open(MainLeftActivity home, String title) {
        // Waits for the title's row in the shown calendar list, taps it and builds the
        // DetailPostActivity the tap started.
        RecyclerView list = home.findViewById(R.id.mainContainer).findViewById(R.id.list);
        assertTrue(StubApp.texts(home.findViewById(R.id.mainContainer)).toString(), StubApp.until(() -> row(list, title) != null, 10));
        assertTrue(row(list, title).performClick());
        Intent open = StubApp.nextStarted(home, 5);
        assertNotNull(open);
        assertEquals(DetailPostActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(DetailPostActivity.class, open).setup().get();
    }

    /** Opens the News calendar's add form as its button does. */
    private static AddEventActivity newEvent(MainLeftActivity home) {
        openTab(home, "News", "CALENDAR");
        // The calendar page's fab starts the add form through the home.
        home.findViewById(R.id.mainContainer).findViewById(R.id.fab).performClick();
        Intent open = StubApp.nextStarted(home, 5);
        assertNotNull(open);
        return Robolectric.buildActivity(AddEventActivity.class, open).setup().get();
    }

    /** Fills the form: the title, a description, the type, the place and a start half an hour ahead. */
    private static void fill(AddEventActivity form, String title) {
        ((EditText) form.findViewById(R.id.name_input)).setText(title);
        ((EditText) form.findViewById(R.id.tags_input)).setText("Coffee for everyone");
        // section_one is the type and section_three the place; pick hands each selector's choice
        // back to the form.
        pick(form, R.id.section_one, "Social");
        pick(form, R.id.section_three, "Main office");
        // One Calendar feeds both pickers, so a start that crosses midnight stays consistent: at
        // 23:45, the date picker gets the next day and the time picker gets 00:15.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, 30);
        form.findViewById(R.id.section_two).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // drive(1) lets the time picker appear after the date dialog's positive button.
        StubApp.drive(1);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubApp.drive(10); // the button takes one click a second
    }

    /** A new place instead: the places list's Add a place opens the map, whose typed name (with its pin when the map is left on) comes back. */
    private static void newPlace(AddEventActivity form, String name, boolean map) {
        // The place section opens the places selector, whose ADD_LOCATION entry opens
        // AddEventLocationActivity.
        form.findViewById(R.id.section_three).performClick();
        Intent places = StubApp.nextStarted(form, 5);
        AddEventListSelectorActivity selector = Robolectric.buildActivity(AddEventListSelectorActivity.class, places).setup().get();
        assertTrue(StubApp.click(selector.getWindow().getDecorView(), AppSession.getSessionString("ADD_LOCATION")));
        Intent open = StubApp.nextStarted(selector, 5);
        AddEventLocationActivity pin = Robolectric.buildActivity(AddEventLocationActivity.class, open).setup().get();
        ((EditText) pin.findViewById(R.id.text_input)).setText(name);
        // One click on enabled_switch turns the map off, so no pin is chosen.
        if (!map) {
            pin.findViewById(R.id.enabled_switch).performClick();
        }
        assertTrue(StubApp.click(pin.getWindow().getDecorView(), AppSession.getSessionString("SAVE_BUTTON")));
        // Results are relayed innermost first: the map screen's result goes to the selector, then
        // the selector's to the form, since Robolectric delivers neither result on its own.
        shadowOf(selector).receiveResult(open, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        shadowOf(form).receiveResult(places, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** The showing dialog that asks the question, or null. */
    private static AlertDialog question(String message) {
        // Scans every dialog shown so far, skipping those no longer showing, for an AlertDialog
        // whose message equals the text exactly; getLatestDialog alone could return a later,
        // unrelated dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
            if (dialog instanceof AlertDialog && text != null && message.equals(text.getText().toString())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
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
        // The selector finishes itself as soon as a row is clicked; its result code and intent are
        // then passed to the form, which must show the picked row's text.
        assertTrue(selector.isFinishing());
        shadowOf(form).receiveResult(open, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertTrue(StubApp.texts(form.getWindow().getDecorView()).contains(row));
    }
}
