/*
 * Declares the meeting-room actions a screen can request: leaving, joining, inviting, replying,
 * RSVP, ending, refreshing notifications and marking read. It also covers checking and clearing
 * per-user room cache entries.
 */
package app.meetingroom;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

public interface MeetingRoomContract {
	void leaveRoom(String roomId);
	boolean isRoomCached(String roomId);
	void clearRoomCache(String roomId);
	void joinRoom(MeetingRoom meetingRoom);
	void sendReply(String roomId, String reply);
	void updateRsvp(String roomId, int response);
	void inviteCoworker(Coworker coworker, MeetingRoom meetingRoom);
	void endMeeting(String roomId);
	void updateNotifications(String meetingId, boolean update);
	void markRoomRead(String roomId);
}
