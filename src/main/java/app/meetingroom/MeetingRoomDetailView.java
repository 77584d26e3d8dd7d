/*
 * Implemented by the room detail screen. MeetingRoomPresenter casts its attached screen to this
 * type to refresh, close or navigate after a reply. The screen in turn supplies room identity,
 * coworkers and the logged-in user.
 */
package app.meetingroom;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public interface MeetingRoomDetailView {
	String getRoomName();

	String getRoomId();

	void setInvitesAllowed(boolean allowed);

	void showRoom(MeetingRoom meetingRoom);

	void refreshRoom(MeetingRoom meetingRoom, boolean showNotice);

	void showChatEmpty();

	void showEmptyView();

	void navigateToRoom();

	void closeRoomScreen();

	/**
	 * Raw ArrayList, so the compiler does not check the element type.
	 */
	ArrayList getCoworkers();

	void onCoworkerInvited(Coworker coworker);

	void onCoworkerRemoved(Coworker coworker);

	void refreshList();
	/** Back was pressed: leaves the room, or warns first when leaving loses the room. */
	void refreshList2();

	void showRoomError();

	void hideSpinner();

	ResponseLogin getUserData();
}
