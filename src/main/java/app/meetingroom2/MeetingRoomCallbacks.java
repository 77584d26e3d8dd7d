/*
 * Events the meeting room presenter reacts to: binding a room, service failures, opening details,
 * and each step of leaving.
 */
package app.meetingroom2;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MeetingRoomCallbacks {
    void bindRoom(MeetingRoom meetingRoom, int iconSize);

    void errorService(HappyException happyException);

    void onDetailsClicked();

    void onLeaveCompleted();

    void onLeaveConfirmed();

    void onLeaveDismissed();

    void onLeaveRequested();
}
