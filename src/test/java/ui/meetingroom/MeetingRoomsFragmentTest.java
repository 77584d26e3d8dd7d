package ui.meetingroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.chat.videocall.VideocallActivity;
import com.valtevel.woworker.ui.wall.meetting_room.dialo_invitation.MeetingRoomInvitationDialog;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.chat.ChatFragmentTest;

/**
 * A group's meeting rooms tab lists its rooms; a closed one keeps the user out, an
 * open one is joined and run from its screen (a message each way, an invitation, the door, a coworker put
 * out, leaving, the list reloaded after); an invitation's push shows it, to reject or to accept and go in
 * (the meeting then ended), against the stub.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomsFragmentTest extends WithStub {
    /** The room screen's options menu item (MeetingRoomFragment adds it under this id). */
    private static final int OPTIONS = 12;

    @Test
    public void aGroupsMeetingRoomsTabListsItsRoomsAndAJoinedRoomIsRun() throws Exception {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        assertTrue(StubApp.click(home.findViewById(R.id.navTitle), "My personal groups"));
        StubApp.until(() -> StubApp.texts(home.findViewById(R.id.mainContainer)).contains("Runners"), 10);
        assertTrue(StubApp.click(home.findViewById(R.id.mainContainer), "Runners"));
        Intent open = StubApp.nextStarted(home, 10);
        assertNotNull(open);
        ActivityController<WallActivity> groupScreen = Robolectric.buildActivity(WallActivity.class, open).setup();
        WallActivity group = groupScreen.get();
        // The group's first tab is its meeting rooms category (type 17), which lists the rooms of that tab.
        View screen = group.getWindow().getDecorView();
        StubApp.until(() -> StubApp.texts(screen).contains("Quiet room"), 15);
        List<String> rooms = StubApp.texts(screen);
        assertTrue(rooms.toString(), rooms.contains("MEETING ROOMS"));
        assertTrue(rooms.toString(), rooms.containsAll(List.of("Route planning", "Luis", "Quiet room")));
        // The door's label is a text only the server has, merged in by the shell's texts sync: Quiet room's is closed.
        assertEquals(rooms.toString(), 1, rooms.stream().filter("Closed door"::equals).count());

        // A closed room only warns.
        assertTrue(StubApp.press(screen, "Quiet room"));
        assertTrue(dialogTexts().contains("The door is closed: only the invited can go in"));
        ShadowDialog.getLatestDialog().dismiss();

        // An open one asks, and the user goes in: its screen opens, and the room's video call with it.
        assertTrue(StubApp.press(screen, "Route planning"));
        assertTrue(dialogTexts().contains("Do you want to go into Route planning?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent roomIntent = StubApp.nextStarted(group, 10);
        assertNotNull(roomIntent);
        groupScreen.pause();
        assertEquals("[502, 501]", users());
        RoomChatActivity room = Robolectric.buildActivity(RoomChatActivity.class, roomIntent).setup().get();
        Intent call = StubApp.nextStarted(room, 10);
        assertEquals(VideocallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("8001", call.getStringExtra("meeting_room"));
        assertTrue(call.getStringExtra("key_url"), call.getStringExtra("key_url").startsWith(stub.baseUrl() + "/api/chat/videochat_join?token="));
        RecyclerView messages = room.findViewById(R.id.chat_fragment_recycler);
        assertTrue(StubApp.until(() -> ChatFragmentTest.shown(messages).contains("Park loop or river path?"), 10));

        EditText input = room.findViewById(R.id.id_7f0a0665);
        input.setText("River path, six sharp");
        room.findViewById(R.id.id_7f0a05d0).performClick();
        assertTrue(StubApp.until(() -> stub.store().find("meeting_room_messages", "message", "River path, six sharp") != null, 10));
        assertEquals("501", String.valueOf(stub.store().find("meeting_room_messages", "message", "River path, six sharp").get("user_id")));
        assertTrue(StubApp.until(() -> ChatFragmentTest.shown(messages).contains("River path, six sharp"), 10));
        // Luis answers from his side, and the room shows it as it comes.
        ChatFragmentTest.send(stub, "502", "/api/meeting_room/chat",
                "{\"guid\": \"luis-8001\", \"meeting_room_id\": \"8001\", \"message\": \"River path it is\", \"type\": 0}");
        assertTrue(StubApp.until(() -> ChatFragmentTest.shown(messages).contains("River path it is"), 10));

        choose(room, "Invite a coworker");
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(picker).contains("Eva Soler"), 10));
        assertTrue(StubApp.tap(picker, "Eva Soler"));
        assertTrue(StubApp.until(() -> stub.store().find("meeting_room_invitations", "user_id", "503") != null, 10));
        Map<String, Object> invitation = stub.store().find("meeting_room_invitations", "user_id", "503");
        assertEquals("8001", String.valueOf(invitation.get("room_id")));
        assertEquals("501", String.valueOf(invitation.get("host_id")));

        choose(room, "Close the door");
        accept("Close the door?");
        assertTrue(StubApp.until(() -> "1".equals(String.valueOf(stub.store().find("meeting_rooms", "id", "8001").get("closed"))), 10));

        // Luis's picture in the room's header: put out.
        ArrayList<View> luis = new ArrayList<>();
        room.getWindow().getDecorView().findViewsWithText(luis, "Luis", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        luis.get(0).performClick();
        StubApp.drive(5);
        ChatFragmentTest.pick("Put out");
        accept("Put this coworker out of the room?");
        assertTrue(StubApp.until(() -> "[501]".equals(users()), 10));

        choose(room, "Leave the room");
        accept("Leave the room?");
        assertTrue(StubApp.until(() -> "[]".equals(users()) && room.isFinishing(), 10));
        // Back on the group's tab, the rooms reload: Route planning's door now shows closed too, and Luis is out.
        groupScreen.resume();
        assertTrue(StubApp.until(() -> StubApp.texts(screen).stream().filter("Closed door"::equals).count() == 2, 10));
        assertTrue(StubApp.texts(screen).toString(), !StubApp.texts(screen).contains("Luis"));

        // The tab's rooms are taken down on the server: the next reload empties the list.
        stub.store().list("meeting_rooms").removeIf(r -> "110".equals(String.valueOf(r.get("category_id"))));
        groupScreen.pause().resume();
        assertTrue(StubApp.texts(screen).toString(), StubApp.until(() -> !StubApp.texts(screen).contains("Route planning"), 10));
    }

    @Test
    public void anInvitationPushShowsTheInvitationToRejectOrToAcceptAndGoIntoTheClosedRoomWhoseMeetingIsThenEnded() {
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        MeetingRoomInvitationDialog rejected = invitation("2", "Luis Mora invites you to Route planning");
        assertTrue(StubApp.click(rejected.getWindow().getDecorView(), "Reject"));
        assertTrue(StubApp.until(() -> "rejected".equals(stub.store().find("meeting_room_invitations", "id", "2").get("status")) && rejected.isFinishing(), 10));

        MeetingRoomInvitationDialog accepted = invitation("1", "Luis Mora invites you to Quiet room");
        assertTrue(StubApp.click(accepted.getWindow().getDecorView(), "Accept and go in"));
        Intent[] room = new Intent[1];
        assertTrue(StubApp.until(() -> (room[0] = shadowOf(accepted).getNextStartedActivity()) != null
                && RoomChatActivity.class.getName().equals(room[0].getComponent().getClassName()), 10));
        // The door is closed, but the invited goes in.
        assertEquals("[501]", String.valueOf(stub.store().find("meeting_rooms", "id", "8002").get("users")));
        assertEquals("accepted", stub.store().find("meeting_room_invitations", "id", "1").get("status"));

        // ana, an admin of the room too, ends the meeting: everyone out, the door open.
        RoomChatActivity quiet = Robolectric.buildActivity(RoomChatActivity.class, room[0]).setup().get();
        StubApp.drive(10);
        choose(quiet, "End the meeting");
        accept("End the meeting for everyone?");
        Map<String, Object> ended = stub.store().find("meeting_rooms", "id", "8002");
        assertTrue(StubApp.until(() -> "[]".equals(String.valueOf(ended.get("users"))), 10));
        assertEquals("0", String.valueOf(ended.get("closed")));
    }

    /** The invitation a push of type 22 opens from the shell, once it shows its message. */
    private static MeetingRoomInvitationDialog invitation(String id, String message) {
        Bundle push = new Bundle();
        push.putString("type", "22");
        push.putString("identifier", id);
        push.putString("client_id", "1001");
        Intent open = StubApp.nextStarted(StubApp.openShell(push), 10);
        assertEquals(MeetingRoomInvitationDialog.class.getName(), open.getComponent().getClassName());
        MeetingRoomInvitationDialog invitation = Robolectric.buildActivity(MeetingRoomInvitationDialog.class, open).setup().get();
        assertTrue(StubApp.until(() -> StubApp.texts(invitation.getWindow().getDecorView()).contains(message), 10));
        return invitation;
    }

    private String users() {
        return String.valueOf(stub.store().find("meeting_rooms", "id", "8001").get("users"));
    }

    private static List<String> dialogTexts() {
        StubApp.drive(5);
        return StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Accepts the latest dialog once it asks the question. */
    private static void accept(String question) {
        assertTrue(dialogTexts().toString(), dialogTexts().contains(question));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks an option of the room's options menu, as a tap on the menu and then on the option would. */
    private static void choose(RoomChatActivity room, String option) {
        shadowOf(room).clickMenuItem(OPTIONS);
        StubApp.drive(5);
        ChatFragmentTest.pick(option);
    }
}
