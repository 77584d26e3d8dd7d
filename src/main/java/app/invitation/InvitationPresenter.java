/*
 * Turns screen requests into loader calls and relays the loader callbacks back to an attached
 * view. Each request first needs a stored login; without one it returns without doing anything.
 * Results and errors reach the view only while one is attached through attachView. Every callback
 * path that reaches the view ends with finishLoading.
 */
package app.invitation;

import app.event.AssistanceLoader;
import app.event.InvitationLoader;

import android.content.Context;
import android.os.Bundle;

import app.storage2.DbHelper;

import com.valtevel.woworker.dto.response.ResponseEventAssistance;
import com.valtevel.woworker.dto.response.ResponseEventInvitation;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

public class InvitationPresenter implements AssistancePresenter, InvitationLoader.InvitationCallback, AssistanceLoader.AssistanceCallback {

    private final Context context;
    private AssistanceView view;

    private final DbHelper repository;

    public InvitationPresenter(Context context) {
        this.context = context;

        this.repository = DbHelper.getInstance(context);
    }

    @Override
    public void onError3(HappyException e) {
        if (view != null) {
            view.onError(e);
            view.finishLoading();
        }
    }

    @Override
    public void onAssistance(ResponseEventAssistance assistance, Bundle state) {
        if (view != null) {
            if (assistance.isStatusOk()) {
                String user = state.getString("invitation_user", "");
                boolean isAdding = state.getBoolean("adding_assistance", false);
                view.onAssistanceSaved(user, isAdding, assistance);
            } else {
                // A response that is not OK becomes an exception carrying the server message.
                view.onError(new ServiceBadResponseException(assistance.getMsg()));
            }
            view.finishLoading();
        }

    }

    @Override
    public void sendAssistance(String user, int eventId, int guests, int totalGuests, boolean isAdding) {
        ResponseLogin login = getLogin();
        if (login != null) {
            String url = RequestBuilder.buildAssistanceRequest(login.getSessionId(), user, eventId, guests, totalGuests, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            Bundle data = new Bundle();
            data.putString("invitation_user", user);
            // The adding flag is stored only together with the progress message, so when no view
            // is attached it is absent and onAssistance reads false.
            if (view != null && isAdding) {
                view.showProgress(AppSession.getSessionString("VALIDATING"));
                data.putBoolean("adding_assistance", true);
            }
            // The bundle travels with the request and comes back as the state argument of
            // onAssistance.
            AssistanceLoader.load(url, data, this);
        }
    }

    @Override
    public void attachView(AssistanceView view) {
        this.view = view;
    }

    @Override
    public void loadInvitations(int eventId, int skip, int limit, int sort, String userId) {
        ResponseLogin login = getLogin();
        if (login != null) {
            // skip and limit select the page, for example skip 20 and limit 10 for the third page
            // of ten.
            String url = RequestBuilder.buildEventPagedRequest(login.getSessionId(), eventId, skip, limit, sort, userId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null)
                view.showProgress(AppSession.getSessionString("LOADING"));
            InvitationLoader.load(url, this);
        }
    }

    /**
     * The request methods treat a null result as no login and send nothing.
     */
    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public void onInvitation(ResponseEventInvitation invitation) {
        if (view != null) {
            view.showInvitationResult(invitation);
            view.finishLoading();
        }

    }
}
