package app.meetingroom2;

import android.content.Context;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Display operations the presenter drives for one meeting room card.
 */
public interface MeetingRoomView {
    Context getContext();

    void showIcon(String str, int i10);

    void errorService(HappyException happyException);

    void showDetails(MeetingRoom meetingRoom);

    void showDoorState(boolean z10);

    void showJoinData(String str);

    void showLeaveConfirm(String str);

    void showName(String str);

    void showUsers(boolean z10, String str);
}
