/*
 * View contract, extending BaseView, that receives an adapter to show, service errors, and
 * coworker invited or selected events.
 */
package app.invitation.footer;

import base.BaseView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface InvitationsDetailView extends BaseView {

    void setAdapter(InvitationAdapter adapter);

    void errorService(HappyException exception);

    void onCoworkerInvited(Coworker coworker);

    void onCoworkerSelected(Coworker coworker);
}
