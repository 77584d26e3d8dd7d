/*
 * Contract, extending BaseView, for an event screen that holds an invitation list adapter and
 * shows attendance counts. It also shows empty, loading and error states and reacts to updated
 * assistance for a user.
 */
package app.invitation;

import base.BaseView;

import com.valtevel.woworker.beans.EventAssistance;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface EventView extends BaseView {

    void setInvitationAdapter(InvitationAdapter invitationAdapter);

    void hideEmptyState();

    void showError2(String message);

    void showCounts(int assisted, int notAssisted, int notInvited);

    void hideLoading();

    void errorService(HappyException e);

    void showNoData();

    void onAssistanceUpdated(boolean isAdding, EventAssistance bean, String user);
}
