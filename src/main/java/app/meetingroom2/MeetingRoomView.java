/*
 * Display operations the presenter calls to render a meeting room card, show its details and
 * errors, and ask for confirmation before leaving.
 */
package app.meetingroom2;

import android.content.Context;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MeetingRoomView {
    Context getContext();

    void showIcon(String iconUrl, int size);

    void errorService(HappyException happyException);

    void showDetails(MeetingRoom meetingRoom);

    void showDoorState(boolean closed);

    void showJoinData(String joinData);

    void showLeaveConfirm(String roomName);

    void showName(String name);

    void showUsers(boolean closed, String userNames);
}
