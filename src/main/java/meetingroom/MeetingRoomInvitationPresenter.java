/*
 * Mediates between an invitation screen and the invitation model. It implements the interface the
 * model reports to, registers itself with the model in the constructor, and turns model results
 * into screen updates. The invitation identifier comes from the "identifier" extra and is passed
 * to the accept, reject and invite requests. The invitation object is set only when the model
 * delivers it through showInvitation, so that call must come before acceptAndGo or
 * openMeetingRoom.
 */
package meetingroom;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseMeetinRoomInvitation;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

public class MeetingRoomInvitationPresenter implements MeetingRoomInvitationView {

    private final MeetingRoomInvitationScreen view;
    private final MeetingRoomInvitationModel model;
    /**
     * Null until setExtras receives a non-null bundle, and still null if that bundle has no
     * "identifier".
     */
    private String identifier;
    private ResponseMeetinRoomInvitation invitation;

    public MeetingRoomInvitationPresenter(MeetingRoomInvitationScreen view) {
        this.view = view;
        this.model = new MeetingRoomInvitationModelImpl(view.getContext());
        this.model.setView(this);
    }
    @Override
    public void setExtras(Bundle extras) {
        if(extras != null){
            identifier = extras.getString("identifier");
        }
    }

    private void bindInvitation() {

        view.setLoadingVisible(true);
        view.setTitle(AppSession.getSessionString("MEETING_ROOM_INVITATION_TITLE"));
        String message = AppSession.getSessionString("MEETING_ROOM_INVITATION_MSG");
        // Fills the localized message's two placeholders with the host's full name and the room
        // name, in that order.
        message = AppUtils.replaceTwoPlaceholders(message, invitation.getHost().getCompleteName(), invitation.getMeetingRoom().getName());
        view.setMessage(message);
        view.setIcon(invitation.getMeetingRoom().getIcon());
        view.setAcceptText(AppSession.getSessionString("ACCEPT_GO"));
        view.setRejectText(AppSession.getSessionString("REJECT"));
        view.setCancelText(AppSession.getSessionString("CANCEL"));
    }

    @Override
    public void accept() {

        model.acceptInvitation(identifier);
    }

    @Override
    public void dismiss() {
        view.close();
    }

    @Override
    public void showInvitation(ResponseMeetinRoomInvitation invitation) {
        this.invitation = invitation;
        bindInvitation();
    }

    @Override
    public void acceptAndGo() {
        // Passes the loaded invitation's room id as the meeting-room argument and the stored
        // identifier as the guid argument.
        model.inviteUser(invitation.getMeetingRoom().getId(), identifier);
    }

    @Override
    public void openMeetingRoom() {

        Bundle extras = new Bundle();
        extras.putSerializable("meeting_room", invitation.getMeetingRoom());
        view.navigateToMeetingRoom(extras);
    }

    @Override
    public void closeAfterReject() {
        view.close();
    }

    @Override
    public void reject() {

        model.rejectInvitation(identifier);
    }

    @Override
    public void showError(HappyException e) {
        view.showErrorMessage(e);
    }

    @Override
    public void errorService(HappyException e) {

        view.errorService(e);
    }


}
