/*
 * Loads profile data for the logged-in user and fetches the frame list over the network,
 * forwarding the results to one FramesView listener. loadUserData starts a ListRequest4 fetch with
 * this object as the callback. onListLoaded and failureCall then hand the results or errors to the
 * listener set through setListener.
 */
package app.profile.frames;

import android.content.Context;

import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import api.request.ListRequest4;

import app.storage2.DbHelper;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class ProfileDataPresenter implements ProfileDataContract, ListRequest4.ListCallback {
    private final Context context;
    private FramesView listener;
    private final DbHelper repository;

    public ProfileDataPresenter(Context context) {
        this.context = context;
        this.repository = DbHelper.getInstance(this.context);
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public ResponseProfile getProfile() {
        // With no stored login there is no profile, so this returns null.
        ResponseLogin user = getUserData();
        if (user == null) {
            return null;
        }
        // The locally stored value keyed by the user's id is parsed into a profile.
        return JsonResponseParser.parseProfileData(this.repository.getLocalValue(user.getId()));
    }

    @Override
    public void loadUserData() {
        ResponseLogin userData = getUserData();

        if (userData != null) {
            // The request carries the session id, the app version code and the language. Nothing
            // is sent when no user is logged in.
            ListRequest4.fetchList(RequestBuilder.buildSessionRequest(userData.getSessionId(), ContextUtils.getVersionCode(this.context), ContextUtils.getLanguage(this.context)), this);
        }
    }

    @Override
    public void onListLoaded(ArrayList<?> list) {
        // Empty lists are dropped, as are results that arrive before setListener has been called.
        if (this.listener == null || list.size() <= 0) {
            return;
        }
        this.listener.onFramesLoaded(list);
    }

    @Override
    public void failureCall(HappyException happyException) {
        FramesView framesView = this.listener;
        if (framesView != null) {
            framesView.errorService(happyException);
        }
    }

    @Override
    public void setListener(FramesView framesView) {
        this.listener = framesView;
    }
}
