/*
 * The calls a meeting-room picker screen takes from its presenter. They wire the listeners and the
 * expandable room adapter, expand groups, and show errors, info and an enter confirmation for a
 * room. The last step closes the screen with the picked room.
 */
package contract;

import android.content.Context;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import meetingroom2.MeetingRoomExpandableAdapter;

/**
 * The meeting-room picker screen, as its presenter drives it.
 */
public interface SelectorMeetingRoomView {

    void finishWithMeetingRoom(MeetingRoom meetingRoom);

    void setListeners();

    void setChildClickListener();

    void showError(String message);

    void confirmEnter(String message, MeetingRoom room);

    void errorService(HappyException exception);

    void expandGroups(int groups);

    void finishLoading();

    Context getContext();

    void setAdapter(MeetingRoomExpandableAdapter adapter);

    void showInfoDialog(String title, String message);
}
