/*
 * Fetches and redeems awards for the logged-in session and passes each outcome to the attached
 * AwardsView. Both request methods read the stored login and build a URL from its session id, the
 * user id, the app version code and the language. They then tell the view to start loading and
 * hand the URL to a service with this object as the callback. Each callback (list loaded, redeem
 * succeeded, failure) updates the view and then calls finishLoading, and each is skipped when no
 * view is attached.
 */
package app.award;

import app.awards.service.AwardsAckService;
import app.awards.service.AwardsAvailableService;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseAwardsAvailable;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.storage2.DbHelper;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

public class AwardsRemoteSource implements AwardsDataSource, AwardsAvailableService.AwardsAvailableCallback, AwardsAckService.AwardCallback {

    private final Context context;
    private AwardsView view;
    private final DbHelper session;

    public AwardsRemoteSource(Context context) {
        this.context = context;
        session = DbHelper.getInstance(context);
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void onAwardsAvailable(ResponseAwardsAvailable responseRewardsAvailable, Bundle bundle, String provider) {
        if (view != null) {
            view.showAwards(responseRewardsAvailable);
            view.finishLoading();
        }
    }

    @Override
    public void attachView(AwardsView view) {
        this.view = view;
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void onSuccess() {
        if (view != null) {
            // A successful redeem is reported as showEmptyList, which the presenter maps to its
            // completed dialog.
            view.showEmptyList();
            view.finishLoading();
        }
    }

    @Override
    public void requestAwards(String userId) {

        ResponseLogin login = getLogin();

        // With no stored login nothing happens: no loading indicator and no callback, so the view
        // stays as it was.
        if (login != null) {

            String authToken = login.getSessionId();

            String url = RequestBuilder.buildUserRequest(authToken, userId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            AwardsAvailableService.loadAwardsAvailable(url, null, this);
        }
    }

    @Override
    public void redeemAward(String userId, String awardId) {
        ResponseLogin login = getLogin();

        if (login != null) {
            String authToken = login.getSessionId();

            String url = RequestBuilder.buildAwardUserRequest(authToken, userId, awardId, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            if (view != null) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            AwardsAckService.acknowledgeAward(url, this);
        }
    }
}
