/*
 * Network and cache operations the presenter uses to leave a room.
 */
package app.meetingroom2;

public interface MeetingRoomRequests {
    void sendLeaveRequest(String str);

    void setListener(MeetingRoomCallbacks meetingRoomCallbacks);

    void saveLeftRoom(String str);
}
