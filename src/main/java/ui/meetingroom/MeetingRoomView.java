/*
 * Screen side of the meeting room feature: the presenter calls these to set up widgets, install
 * the adapter, get the card width, confirm a join, open a room chat and report service errors.
 */
package ui.meetingroom;

import base.BaseView;

import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MeetingRoomView extends BaseView {
    void setupViews();

    void errorService(HappyException e);

    void setRoomsAdapter(MeetingRoomAdapter adapter);

    int getItemWidth();

    void confirmJoin(String message, MeetingRoom room);

    void openRoomChat(Bundle data);
}
