package app.invite;

import base.ProfileDataProvider;

import app.event3.EventCreateRequest;

import java.util.ArrayList;

/**
 * Loads and changes event data on behalf of the invite screen.
 */
public interface CoworkerInteractor extends ProfileDataProvider {
    /**
     * The view receives the results of every request, so attach it before calling any of them.
     */
    void attachView(InviteView eventListView);

    void createEvent(String str, EventCreateRequest eventCreateRequest, boolean z, ArrayList arrayList);

    void loadCoworkers(int i, int i2, ArrayList arrayList);

    void loadPage(int i, int i2);

    void searchCoworkers(int i, String str, boolean z);

    void sendInvitation(String str, int i, int i2, int i3);
}
