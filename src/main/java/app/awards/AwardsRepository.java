/*
 * Loads award data for the presenter. loadAwards builds a request from the stored login session
 * and the app context, shows a loading message, and hands itself to AwardsService as the callback.
 * Results and failures come back through onAwardsLoaded and failureCall, which forward them to the
 * attached view; with no view attached they are dropped.
 */
package app.awards;

import android.content.Context;

import app.awards.service.AwardsService;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseAwards;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class AwardsRepository implements AwardsDataSource, AwardsService.AwardsCallback {

    AwardsView view;
    private Context context;
    private DbHelper session;

    public AwardsRepository(Context context) {
        this.context = context;
        this.session = DbHelper.getInstance(context);
    }

    @Override
    public void loadAwards(String profileId, String userType) {

        ResponseLogin response = getUserData();

        // Without a stored login there is no session id, so the load is skipped silently and no
        // callback fires.
        if (response == null) {
            return;
        }

        String json = RequestBuilder.buildTypeUserRequest(
                response.getSessionId(),
                profileId,
                userType,
                ContextUtils.getVersionCode(context),
                ContextUtils.getLanguage(context));

        if (view != null) {
            view.showMessage(AppSession.getSessionString("LOADING"));
        }

        AwardsService.loadAwards(json, this);
    }


    @Override
    public void saveSession(String userId) {
        this.session.removeValue(CacheKeys.awardsKey(userId));
    }

    @Override
    public void attachView(AwardsPresenter view) {
        this.view = view;
    }

    @Override
    public void onAwardsLoaded(ResponseAwards response, String rawData) {

        if (view != null) {
            // Loading ends before the data is shown; rawData is not used.
            view.finishLoading();
            view.showAwards(response);
        }
    }

    @Override
    public void failureCall(HappyException error) {

        if (view != null) {
            // Here the error is reported before loading ends, the reverse of the success order.
            view.errorService(error);
            view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

}
