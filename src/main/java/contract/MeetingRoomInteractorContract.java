package contract;

import com.valtevel.woworker.beans.MeetingRoom;

/**
 * Data access of the meeting-room picker; results go back to the presenter that is set.
 */
public interface MeetingRoomInteractorContract {

    void setPresenter(SelectorMeetingRoomContract presenter);

    void loadRooms();

    void joinRoom(MeetingRoom meetingRoom);
}
