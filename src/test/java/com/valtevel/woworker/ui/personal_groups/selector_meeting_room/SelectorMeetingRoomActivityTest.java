package com.valtevel.woworker.ui.personal_groups.selector_meeting_room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Meeting rooms from the Conversations area: its button's "Join a meeting room" (offered as the
 * company has a meeting rooms category) lists the rooms of the user's groups (all_info_list); a closed one
 * only warns, an open one is gone into and its room screen opens, against the stub.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectorMeetingRoomActivityTest extends WithStub {

    @Test
    public void theConversationsButtonListsTheGroupsRoomsAndGoesIntoThePickedOne() {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        StubApp.drive(10);
        assertTrue(StubApp.click(home.findViewById(R.id.navTitle), "Conversations"));
        View shell = home.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(shell).contains("Luis Mora"), 10));
        home.findViewById(R.id.fab).performClick();
        assertTrue(StubApp.texts(shell).toString(), StubApp.tap(shell, "Join a meeting room"));
        Intent pick = StubApp.nextStarted(home, 5);
        SelectorMeetingRoomActivity selector = Robolectric.buildActivity(SelectorMeetingRoomActivity.class, pick).setup().get();
        View screen = selector.getWindow().getDecorView();
        // Each room's row: its name, its door and who is in.
        assertTrue(StubApp.until(() -> StubApp.texts(screen).contains("Quiet room\nClosed door\n"), 10));
        List<String> rooms = StubApp.texts(screen);
        assertTrue(rooms.toString(), rooms.containsAll(List.of("Meeting rooms", "Runners", "Route planning\nOpen door\nLuis")));

        // A closed room only warns.
        pickRoom(selector, "Quiet room");
        assertTrue(StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The door is closed: only the invited can go in"));
        ShadowDialog.getLatestDialog().dismiss();

        pickRoom(selector, "Route planning");
        assertTrue(StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Do you want to go into Route planning?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(selector::isFinishing, 10));
        assertEquals("[502, 501]", String.valueOf(stub.store().find("meeting_rooms", "id", "8001").get("users")));

        // The picked room comes back to the list, which opens its screen.
        shadowOf(home).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        Intent room = StubApp.nextStarted(home, 10);
        assertEquals(RoomChatActivity.class.getName(), room.getComponent().getClassName());
    }

    /** A search made before the rooms have come is kept: the rooms then shown are the ones it matches. */
    @Test
    public void aSearchMadeBeforeTheRoomsComeFiltersThemOnceTheyCome() {
        StubApp.openHome(stub, "ana@demo.test", "secret1");
        ActivityController<SelectorMeetingRoomActivity> opening = Robolectric.buildActivity(SelectorMeetingRoomActivity.class).create();
        SelectorMeetingRoomActivity selector = opening.get();
        ClearableEditText search = StubApp.find(selector.getWindow().getDecorView(), ClearableEditText.class);
        search.setText("Route");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        opening.start().postCreate(null).resume().visible();
        View screen = selector.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(screen).contains("Route planning\nOpen door\nLuis"), 10));
        assertFalse(StubApp.texts(screen).contains("Quiet room\nClosed door\n"));
    }

    /** Taps a room's row, as the list hands a tap on a child row to its listener. */
    private static void pickRoom(SelectorMeetingRoomActivity selector, String name) {
        ExpandableListView list = StubApp.find(selector.getWindow().getDecorView(), ExpandableListView.class);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StubApp.texts(list.getChildAt(i)).stream().anyMatch(text -> text.startsWith(name + "\n"))) {
                row = list.getChildAt(i);
            }
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        StubApp.drive(5);
    }
}
