/*
 * Server actions on a meeting-room invitation, with results delivered to the view passed to
 * setView.
 */
package meetingroom;

public interface MeetingRoomInvitationModel {

    void acceptInvitation(String identifier);
    void rejectInvitation(String identifier);
    void setView(MeetingRoomInvitationView view);
    void inviteUser(String identifier, String guid);
}
