/*
 * Screen contract for a room list. It covers showing messages and confirmations, opening room or
 * coworker detail, removing entries, toggling loading, refresh and create-room state, and showing,
 * clearing or reloading the coworker list.
 */
package app.meetingroom;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

import java.util.ArrayList;

public interface MeetingRoomListView {
	void showMessage(String msg, String obj);

	void showConfirm(String question, String obj);

	void showRoomDetail(MeetingRoom room);

	void showCoworkerDetail(Coworker coworker);

	void removeRoom(String parentId);

	void showEmptyRooms();

	void removeCoworker(String parentId);

	void hideRefresh();

	void showListLoading();

	void showCreateRoom();

	void hideCreateRoom();

	void showCoworkers(ArrayList coworkers, boolean update);

	void showRoomNotice(String roomId, MeetingRoom room);

	void clearList();

	void reloadList();

	void close();

	void dismissDialog();
}
