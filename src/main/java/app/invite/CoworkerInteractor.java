/*
 * Requests the invite screen can make against the server; results go back to the InviteView given
 * to attachView, so that call should come first or results have no receiver. Profile data comes
 * from ProfileDataProvider.
 */
package app.invite;

import base.ProfileDataProvider;

import app.event3.EventCreateRequest;

import java.util.ArrayList;

public interface CoworkerInteractor extends ProfileDataProvider {
    void attachView(InviteView eventListView);

    void createEvent(String coverUrl, EventCreateRequest eventCreateRequest, boolean isExternal, ArrayList participants);

    void loadCoworkers(int eventId, int eventDateId, ArrayList coworkers);

    void loadPage(int pageSize, int offset);

    void searchCoworkers(int searchType, String searchText, boolean shouldLoad);

    void sendInvitation(String coworkerId, int eventId, int eventDateId, int invitationStatus);
}
