package contract;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponseInfoList;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Presenter of the meeting-room picker: driven by the picker screen and called back by its
 * interactor.
 */
public interface SelectorMeetingRoomContract {

    void start();

    void showError(String message);

    void returnMeetingRoom(MeetingRoom room);

    void onRoomsLoaded(ResponseInfoList roomList);

    void onChildClick(int groupPosition, int childPosition);

    void errorService(HappyException exception);

    void joinRoom(MeetingRoom room);

    void finishLoading();

    void onSearch(String text, boolean search);
}
