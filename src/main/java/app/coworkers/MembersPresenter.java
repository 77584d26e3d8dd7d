/*
 * Contract for a presenter that runs area member actions and loads members for a MembersView.
 */
package app.coworkers;

import com.valtevel.woworker.beans.Coworker;

import base.ProfileDataProvider;

public interface MembersPresenter extends ProfileDataProvider {
    void setView(MembersView view);

    void requestCoworkerAction(String areaId, String action, Coworker coworker);
    void loadMembers(String areaId, String action);
}
