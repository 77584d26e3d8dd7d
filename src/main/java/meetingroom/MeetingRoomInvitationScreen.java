/*
 * Display and navigation operations the invitation presenter performs: showing loading, texts,
 * icon and button labels, reporting errors, opening the room with extras, and closing. getContext
 * also supplies the context used to build the model.
 */
package meetingroom;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface MeetingRoomInvitationScreen {

    Context getContext();
    void setLoadingVisible(boolean visible);
    void setTitle(String title);
    void setMessage(String message);
    void setIcon(String icon);
    void setAcceptText(String text);
    void setRejectText(String text);
    void setCancelText(String text);
    void showErrorMessage(HappyException e);
    void navigateToMeetingRoom(Bundle extras);
    void close();
    void errorService(HappyException e);

}
