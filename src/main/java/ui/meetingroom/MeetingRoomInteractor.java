/*
 * Contract the presenter uses to join a room and read a category's wall; results come back through
 * the presenter it is given.
 */
package ui.meetingroom;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponseMeetinRoomWall;

public interface MeetingRoomInteractor {

    void joinRoom(MeetingRoom room);

    ResponseMeetinRoomWall loadWall(String category);

    void setPresenter(MeetingRoomPresenter presenter);
}
