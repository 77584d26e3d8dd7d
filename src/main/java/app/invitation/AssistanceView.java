/*
 * Callbacks a screen implements to receive invitation pages, saved assistance results, progress
 * and loading state, messages and errors. InvitationPresenter calls several of them when its
 * requests finish. Others cover clearing the list, the empty state, restoring saved list state and
 * a per-user invitation status.
 */
package app.invitation;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseEventAssistance;
import com.valtevel.woworker.dto.response.ResponseEventInvitation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface AssistanceView {

    ArrayList getInvitations();

    void onAssistanceSaved(String user, boolean isAdding, ResponseEventAssistance response);

    void errorService(HappyException e);

    void finishLoading();

    void showMessage(String message);

    void showProgress(String message);

    void showInvitationResult(ResponseEventInvitation item);

    void showEmpty();

    void clearInvitations();

    void onError(HappyException e);

    void restoreState(Bundle managerState);

    void setInvitationState(String user, boolean sent);
}
