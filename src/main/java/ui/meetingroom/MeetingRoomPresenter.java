/*
 * Calls the interactor and view use to drive the meeting room screen: loading and refreshing the
 * wall, joining and opening rooms, and ending progress or reporting errors.
 */
package ui.meetingroom;

import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponseMeetinRoomWall;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MeetingRoomPresenter {
    void init();

    void showProgress(String message);

    void readArguments(Bundle args);

    void refresh();

    void loadData();

    void errorService(HappyException e);

    void onJoinRoom(MeetingRoom room);

    void finishLoading();

    void showWall(ResponseMeetinRoomWall wall);

    void openRoom(MeetingRoom room);
}
