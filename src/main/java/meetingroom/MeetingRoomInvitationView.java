/*
 * Interface the invitation model reports results to, namely the invitation, errors and room
 * opening. It also carries the user actions accept, reject, accept-and-go and dismiss, plus the
 * setter for the launch extras.
 */
package meetingroom;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseMeetinRoomInvitation;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MeetingRoomInvitationView {

    void accept();
    void dismiss();
    void showInvitation(ResponseMeetinRoomInvitation invitation);
    void openMeetingRoom();
    void showError(HappyException e);
    void acceptAndGo();
    void closeAfterReject();
    void reject();
    void setExtras(Bundle extras);
    void errorService(HappyException e);
}
