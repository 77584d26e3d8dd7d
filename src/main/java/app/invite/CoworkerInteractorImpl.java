/*
 * Connects the invite screen to the network loaders. Each request method reads the signed-in
 * login, builds a payload from the session id, the app version code and the language, and may put
 * up a loading message. It then hands the payload to a loader with this object as the callback.
 * Each callback forwards its result to the attached view and ends the loading state. Without a
 * login nothing is sent, so no callback follows. Every view call is guarded, so results that
 * arrive before attachView, or without any view, are dropped.
 */
package app.invite;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseEventAssistance;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.event.AssistanceLoader;
import app.event.EventDetailLoader;
import app.event.EventListLoader;
import app.event.EventTagLoader;
import app.event.StoryLoader;
import app.event3.EventCreateRequest;
import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

public class CoworkerInteractorImpl implements CoworkerInteractor, EventDetailLoader.EventDetailCallback, StoryLoader.StoryCallback, EventTagLoader.EventTagCallback, EventListLoader.EventListCallback, AssistanceLoader.AssistanceCallback {
    private final Context context;
    /**
     * The DbHelper singleton, despite the field name; only getProfile reads it, to look up the
     * cached profile.
     */
    private final DbHelper session;
    /**
     * Set by attachView and null until then; every callback checks it before touching the screen.
     */
    private InviteView view;

    public CoworkerInteractorImpl(Context context) {
        this.context = context;
        this.session = DbHelper.getInstance(context);
    }

    @Override
    public void failureCall(HappyException happyException) {
        if (this.view != null) {
            this.view.errorService(happyException);
            this.view.finishLoading();
        }
    }

    @Override // app.invite.CoworkerInteractor
    public void sendInvitation(String coworkerId, int eventId, int eventDateId, int invitationStatus) {
        // The login is read again on each call rather than kept in a field; a null login means no
        // request and no loading message.
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String payload = RequestBuilder.buildAssistanceRequest(userData.getSessionId(), coworkerId, eventId, eventDateId, invitationStatus, ContextUtils.getVersionCode(this.context), ContextUtils.getLanguage(this.context));
            Bundle extras = new Bundle();
            // These extras travel with the request and are handed back to onAssistance alongside
            // the response.
            extras.putString("invitation_user", coworkerId);
            if (this.view != null) {
                this.view.startLoading(AppSession.getSessionString("VALIDATING"), false);
            }
            // Success arrives in onAssistance and failure in onError3.
            AssistanceLoader.load(payload, extras, this);
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(this.context);
    }

    /**
     * The signed-in user's profile as last cached under the user's id; null with no login.
     */
    @Override
    public ResponseProfile getProfile() {
        ResponseLogin login = getUserData();
        return login == null ? null : JsonResponseParser.parseProfileData(this.session.getLocalValue(login.getId()));
    }

    @Override // app.invite.CoworkerInteractor
    public void attachView(InviteView view) {
        this.view = view;
    }

    @Override // app.invite.CoworkerInteractor
    public void createEvent(String coverUrl, EventCreateRequest request, boolean isExternal, ArrayList participants) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            // On success the loader answers through onStory, which passes the created story to the
            // view.
            String payload = RequestBuilder.buildEventSaveRequest(userData.getSessionId(), coverUrl, request, isExternal, participants, 0, ContextUtils.getVersionCode(this.context), ContextUtils.getLanguage(this.context));
            if (this.view != null) {
                this.view.startLoading(AppSession.getSessionString("CREATING"), false);
            }
            StoryLoader.load(payload, this);
        }
    }

    @Override
    public void onError3(HappyException error) {
        failureCall(error);
    }

    @Override // app.invite.CoworkerInteractor
    public void searchCoworkers(int searchType, String searchText, boolean shouldLoad) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String payload = RequestBuilder.buildEventSearchRequest(userData.getSessionId(), searchType, searchText, ContextUtils.getVersionCode(this.context), ContextUtils.getLanguage(this.context));
            // Loading is shown only when shouldLoad is true, so searches fired while typing run
            // without a loading message.
            if (this.view != null && shouldLoad) {
                this.view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            EventListLoader.load(payload, this);
        }
    }

    @Override // app.invite.CoworkerInteractor
    public void loadCoworkers(int eventId, int eventDateId, ArrayList coworkers) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            // No loading message is started here, yet onDetail still calls finishLoading and then
            // refresh.
            EventDetailLoader.load(RequestBuilder.buildEventInvitationsRequest(userData.getSessionId(), eventId, eventDateId, coworkers, ContextUtils.getVersionCode(this.context), ContextUtils.getLanguage(this.context)), this);
        }
    }

    @Override // app.invite.CoworkerInteractor
    public void loadPage(int pageSize, int offset) {
        ResponseLogin userData = getUserData();
        if (userData != null) {
            String payload = RequestBuilder.buildEventDateRequest(userData.getSessionId(), pageSize, offset, ContextUtils.getVersionCode(this.context), ContextUtils.getLanguage(this.context));
            if (this.view != null) {
                this.view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            // The result arrives in onTags, which passes the list to setSelectedCoworkers on the
            // view.
            EventTagLoader.load(payload, this);
        }
    }

    @Override // app.event.StoryLoader.StoryCallback
    public void onStory(Story story) {
        if (this.view != null) {
            // The story is shown first, and the loading state is cleared afterwards.
            this.view.showStory(story);
            this.view.finishLoading();
        }
    }

    @Override // app.event.EventTagLoader.EventTagCallback
    public void onTags(ArrayList tags) {
        if (this.view != null) {
            this.view.setSelectedCoworkers(tags);
            this.view.finishLoading();
        }
    }

    @Override // app.event.AssistanceLoader.AssistanceCallback
    public void onAssistance(ResponseEventAssistance assistance, Bundle extras) {
        if (this.view != null) {
            // Only ends the loading state that sendInvitation started.
            this.view.finishLoading();
        }
    }

    /**
     * The returned coworkers fill the view's list, which then loads the page of chosen ones.
     */
    @Override // app.event.EventListLoader.EventListCallback
    public void onList(ArrayList events) {
        if (this.view != null) {
            this.view.showUsers(events);
            this.view.finishLoading();
        }
    }

    @Override // app.event.EventDetailLoader.EventDetailCallback
    public void onDetail(BaseDto baseDto) {
        if (this.view != null) {
            // Ending the loading state before refresh lets the view reload with no message still
            // showing.
            this.view.finishLoading();
            this.view.refresh();
        }
    }
}
