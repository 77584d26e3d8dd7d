/*
 * Exercises the profile's information screen against the stub server, one test per flow: edit and
 * verify, delete and history, and add. Each test opens the screen through the profile's option
 * entry, drives the dialogs that a tap on a field or on a button raises, and then checks both the
 * stub's stored user_info rows and the texts on screen. The optionsOf helper taps a child row of
 * the list's first group and returns the dialog that tap opened. The firstEdit helper walks a view
 * tree depth first for its first EditText.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log.LogActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.feed.ProfileFragmentTest;

/** The profile's information option lists, edits and verifies the user's fields. */
@RunWith(RobolectricTestRunner.class)
public class ProfileOptionInfoActivityTest extends WithStub {
    @Test
    public void informationListsEditsAndVerifiesTheFields() throws Exception {
        // Each test reaches the screen the same way and starts with the phone 600 000 001 shown,
        // which the later assertions rely on.
        ProfileOptionInfoActivity info = ProfileFragmentTest.openOption(stub, 200, ProfileOptionInfoActivity.class);
        String shown = StubApp.texts(info.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("600 000 001") && shown.contains("EMP-0501"));

        // The phone: Modify, a new value, Save.
        AlertDialog options = optionsOf(info, 0);
        // Modify, Delete, Verify, Hide.
        assertEquals(4, options.getListView().getAdapter().getCount());
        // Item 0 of the four-item menu is Modify; the other tests tap item 1 for Delete and item 2
        // for Verify on the same menu.
        options.getListView().performItemClick(null, 0, 0);
        StubApp.drive(3);
        // The latest dialog is read after the drive, so it is the edit dialog the Modify tap
        // opened, not the options menu.
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        firstEdit(edit.getWindow().getDecorView()).setText("600 111 222");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubApp.drive(20);
        // The stored row is checked before the screen, so a failure here shows the save never
        // reached the stub rather than a stale list.
        assertEquals("600 111 222", stub.store().find("user_info", "user_info_id", 1).get("value"));
        shown = StubApp.texts(info.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("600 111 222"));

        // Verify: the server sends a code; a wrong one leaves the field unverified, the right one verifies it.
        optionsOf(info, 0).getListView().performItemClick(null, 2, 0);
        StubApp.drive(10);
        AlertDialog code = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the code 4321 is sent, and the field's verified value is expected to be 1 after it.
        firstEdit(code.getWindow().getDecorView()).setText("4321");
        code.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubApp.drive(10);
        // The int 1 is boxed to an Integer, so this passes only if the stub holds verified as an
        // Integer, not as a Long or a Double.
        assertEquals(1, stub.store().find("user_info", "user_info_id", 1).get("verified"));
    }

    /** Delete removes the phone from the stub and the list; the history button lists the profile's logged changes. */
    @Test
    public void aRemovedFieldLeavesTheListAndTheHistoryListsTheChanges() {
        ProfileOptionInfoActivity info = ProfileFragmentTest.openOption(stub, 200, ProfileOptionInfoActivity.class);
        optionsOf(info, 0).getListView().performItemClick(null, 1, 0);
        StubApp.drive(20);
        assertNull(stub.store().find("user_info", "user_info_id", 1));
        String shown = StubApp.texts(info.getWindow().getDecorView()).toString();
        // The employee number must still show, so the check fails if the delete emptied the whole
        // list rather than only the phone.
        assertTrue(shown, !shown.contains("600 000 001") && shown.contains("EMP-0501"));

        info.findViewById(R.id.fabSecondary).performClick();
        LogActivity log = Robolectric.buildActivity(LogActivity.class, StubApp.nextStarted(info, 10)).setup().get();
        StubApp.drive(5);
        // The seed's logged changes, with their dates as the rows format them: a noon hour stays 12.
        assertTrue(StubApp.texts(log.getWindow().getDecorView()).toString(),
                StubApp.texts(log.getWindow().getDecorView()).containsAll(List.of("Phone: 600 000 001", "20 of Nov at 10:00", "18 of Nov at 12:30")));
    }

    /** The add button offers the kinds the user may add more of; an empty value gets the stub's refusal, a value adds a second phone. */
    @Test
    public void theAddButtonAddsAFieldAndAnEmptyValueIsRefused() {
        ProfileOptionInfoActivity info = ProfileFragmentTest.openOption(stub, 200, ProfileOptionInfoActivity.class);
        // The empty value runs first, so the count of 2 inside the loop is the rows before any
        // add; the second pass adds one, giving the final count of 3.
        for (String value : List.of("", "600 333 444")) {
            info.findViewById(R.id.fab).performClick();
            StubApp.drive(3);
            AlertDialog kinds = (AlertDialog) ShadowDialog.getLatestDialog();
            // Phone is still the only kind on the second pass, so having one phone already does
            // not remove Phone from the kinds offered.
            assertEquals(List.of("Phone"), StubApp.texts(kinds.getListView()));
            kinds.getListView().performItemClick(null, 0, 0);
            StubApp.drive(3);
            AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
            firstEdit(edit.getWindow().getDecorView()).setText(value);
            edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            StubApp.drive(20);
            if (value.isEmpty()) {
                List<String> refused = StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
                assertTrue(refused.toString(), refused.contains("A value is required"));
                assertEquals(2, stub.store().findAll("user_info", "user_id", "501").size());
            }
        }
        assertEquals(3, stub.store().findAll("user_info", "user_id", "501").size());
        String shown = StubApp.texts(info.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("600 000 001") && shown.contains("600 333 444"));
    }

    /** The options of the list's field (its first group), as a tap on it shows them. */
    private static AlertDialog optionsOf(ProfileOptionInfoActivity info, int child) {
        ExpandableListView list = info.findViewById(R.id.list);
        // The packed position addresses a child of group 0, and getFlatListPosition turns it into
        // the adapter position the click needs; with the group header at flat position 0, child 0
        // of an expanded group is at 1.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child));
        // getChildAt counts only the views on screen, so the first visible position is subtracted
        // from the flat position.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        StubApp.drive(3);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Returns null when the tree holds no EditText; the callers call setText on the result at
     * once, so they need a dialog with an input.
     */
    public static EditText firstEdit(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEdit(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
