/*
 * Callbacks for an invitations screen: the loaded invitation response, starting a loading
 * indicator with a message and a full-screen flag, finishing it, service errors, and a loaded
 * coworker.
 */
package app.invitation.footer;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseEventInvitation;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface InvitationsView {
    void onInvitationsLoaded(ResponseEventInvitation response);

    void startLoading(final String message, final boolean fullScreen);

    void finishLoading();

    void errorService(HappyException exception);

    void onCoworkerLoaded(Coworker coworker);
}
