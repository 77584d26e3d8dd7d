/*
 * Drives one meeting room card. bindRoom stores the room and pushes its icon, name, door state,
 * user names and join data to the view. Leaving runs in order: onLeaveRequested shows a confirm
 * dialog, onLeaveConfirmed sends the request through MeetingRoomRequester, and the requester then
 * calls back onLeaveCompleted or errorService. The leaving flag keeps confirm dialogs from
 * stacking. bindRoom must run before any other callback, because they all read room.
 */
package app.meetingroom2;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import events.AppEvent;
import events.EventBus;

public class MeetingRoomPresenter implements MeetingRoomCallbacks {
    private boolean leaving = false;
    private MeetingRoom room;
    private final MeetingRoomRequests requests;
    private final MeetingRoomView view;

    public MeetingRoomPresenter(MeetingRoomView meetingRoomView) {
        this.view = meetingRoomView;
        MeetingRoomRequester meetingRoomRequester = new MeetingRoomRequester(meetingRoomView.getContext());
        this.requests = meetingRoomRequester;
        meetingRoomRequester.setListener(this);
    }

    /**
     * Joins at most two names, then counts the rest: [A] gives "A", [A, B] gives "A y B", and [A,
     * B, C, D] gives "A, B y 2" (size 4 minus 2). An empty list gives the empty string, which the
     * view shows as no users.
     */
    private String formatUserNames(ArrayList users) {
        String names = "";
        for (int i = 0; i < users.size(); i++) {
            Coworker coworker = (Coworker) users.get(i);
            if (i == 0) {
                names = names + coworker.getName();
            } else if (i == 1) {
                if (i == users.size() - 1) {
                    names = names + " y ";
                } else {
                    names = names + ", ";
                }
                names = names + coworker.getName();
            } else {
                int size = users.size() - 2;
                return names + " y " + size;
            }
        }
        return names;
    }

    @Override
    public void bindRoom(MeetingRoom meetingRoom, int itemWidth) {
        this.room = meetingRoom;
        this.view.showIcon(meetingRoom.getIcon(), itemWidth);
        this.view.showName(meetingRoom.getName());
        this.view.showDoorState(meetingRoom.isClosed());
        this.view.showUsers(meetingRoom.isClosed(), formatUserNames(meetingRoom.getUsers()));
        this.view.showJoinData(meetingRoom.getJoinData());
    }

    @Override
    public void errorService(HappyException happyException) {
        this.leaving = false;
        this.view.errorService(happyException);
    }

    @Override
    public void onDetailsClicked() {
        this.view.showDetails(this.room);
    }

    @Override
    public void onLeaveCompleted() {
        this.leaving = false;
        // Clearing joinData makes the view hide the leave button.
        this.room.setJoinData("");
        this.view.showJoinData(this.room.getJoinData());
        EventBus.post(AppEvent.LEAVE_MEETING_ROOM, null);
        // The room's cached entry for the user is removed only after the server has confirmed the
        // leave.
        this.requests.saveLeftRoom(this.room.getId());
    }

    @Override
    public void onLeaveConfirmed() {
        this.requests.sendLeaveRequest(this.room.getId());
    }

    @Override
    public void onLeaveDismissed() {
        this.leaving = false;
    }

    @Override
    public void onLeaveRequested() {
        // Only one confirm dialog at a time; onLeaveDismissed, onLeaveCompleted or errorService
        // resets the flag.
        if (!this.leaving) {
            this.leaving = true;
            this.view.showLeaveConfirm(this.room.getName());
        }
    }
}
