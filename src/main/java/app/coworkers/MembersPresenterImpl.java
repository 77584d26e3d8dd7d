/*
 * Sends area member requests built from the stored login session and reports the results to an
 * attached MembersView. Both request methods show a loading message first and then finish through
 * one of three callbacks: onActionDone refreshes the members, onBundleAcknowledged shows the
 * coworker carried through the request, and failureCall reports the error. Each callback then ends
 * loading. No request is sent without a login, and each view call checks that a view has been set.
 */
package app.coworkers;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import api.request.ActionApi;
import api.request.GuardedBundleAckRequest;

import android.content.Context;
import android.os.Bundle;

import app.storage2.DbHelper;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

class MembersPresenterImpl implements MembersPresenter, ActionApi.ActionCallback, GuardedBundleAckRequest.GuardedBundleAckCallback {

    private MembersView view;
    private final Context context;
    private final DbHelper preferences;

    public MembersPresenterImpl(Context context) {
        this.context = context;
        // Cached profiles are read from the DbHelper instance for this context.
        preferences = DbHelper.getInstance(context);
    }

    @Override
    public void setView(MembersView view) {
        this.view = view;
    }

    @Override
    public void requestCoworkerAction(String areaId, String action, Coworker coworker) {
        ResponseLogin login = getUserData();

        if (login != null) {
            String request = RequestBuilder.buildAreaUserIdRequest(login.getSessionId(), areaId, action, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            Bundle results = new Bundle();
            // The coworker goes through the request in this Bundle and comes back in
            // onBundleAcknowledged, so no field has to remember it.
            results.putSerializable("coworker", coworker);
            GuardedBundleAckRequest.execute(request, results, this);
        }
    }

    @Override
    public void loadMembers(String areaId, String action) {
        ResponseLogin login = getUserData();

        if (login != null) {
            String request = RequestBuilder.buildAreaUserVersionRequest(login.getSessionId(), areaId, action, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            ActionApi.performAction(request, this);
        }
    }

    @Override
    public void failureCall(HappyException he) {
        // The error reaches the view before loading is finished; with no view set, the failure is
        // dropped.
        if (view != null) {
            view.errorService(he);
            view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    /**
     * The signed-in user's profile as last cached under the user's id; null with no login.
     */
    @Override
    public ResponseProfile getProfile() {
        ResponseLogin login = getUserData();
        return login == null ? null : JsonResponseParser.parseProfileData(preferences.getLocalValue(login.getId()));
    }

    @Override
    public void onActionDone() {
        if (view != null) {
            view.refreshMembers();
            view.finishLoading();
        }
    }

    @Override
    public void onBundleAcknowledged(Bundle results) {
        if (view != null) {
            view.showCoworker((Coworker) results.getSerializable("coworker"));
            view.finishLoading();
        }
    }
}
