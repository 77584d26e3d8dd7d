/*
 * Performs the network and cache work behind ProfileOptionsModel and reports outcomes to a
 * ProfileOptionsView set through attachPresenter. Each operation first needs the user data from
 * ResponseLogin; without it, the operation does nothing and no callback follows. Requests carry
 * the session id, app version code and language. Results come back through the request callbacks
 * this class implements, which show data and close loading. Until a presenter is attached, every
 * callback result is dropped, including the cache write for loaded user info.
 */
package app.profile4;

import api.request.DtoRequest3;
import api.request.ListRequest;
import api.request.ListRequest2;
import api.request.UserInfoRequest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseUserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

public class ProfileOptionsInteractor implements ProfileOptionsModel, ListRequest2.ListCallback, ListRequest.ListCallback, UserInfoRequest.UserInfoCallback, DtoRequest3.DtoCallback {

    private final Context context;
    private final DbHelper cache;
    /**
     * Null until attachPresenter; every callback checks it.
     */
    private ProfileOptionsView presenter;

    //region Constructor
    public ProfileOptionsInteractor(Context context) {

        this.context = context;
        cache = DbHelper.getInstance(context);
    }
    //endregion

    //region Implements ProfileOptionsModel
    @Override
    public void sendOptions(int id, int userInfoId, int hidden, String value, boolean verifiable) {

        // Starts the SENDING loading state before the request, so the list callback's
        // finishLoading closes it.
        String request;
        ResponseLogin data = getUserData();
        if (data != null) {
            request = RequestBuilder.buildUserInfoValueRequest(data.getSessionId(), id, userInfoId, hidden, value, verifiable, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (presenter != null) {
                presenter.startLoading(AppSession.getSessionString("SENDING"), false);
            }
            ListRequest2.requestList(request, this);
        }
    }

    @Override
    public void deleteOption(int id) {

        // Same pattern as sendOptions, with the DELETING message and ListRequest.
        String request;
        ResponseLogin data = getUserData();
        if (data != null) {
            request = RequestBuilder.buildUserInfoRequest(data.getSessionId(), id, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (presenter != null) {
                presenter.startLoading(AppSession.getSessionString("DELETING"), false);
            }
            ListRequest.requestList(request, this);
        }
    }

    @Override
    public ResponseUserInfo getCachedUserInfo() {

        // Reads the raw response that onUserInfoLoaded stores per user id and parses it. With no
        // user, or when parsing throws, the fresh empty instance created here is returned instead.
        String response;
        ResponseLogin data = getUserData();
        ResponseUserInfo userInfo = new ResponseUserInfo();
        if (data != null) {
            response = cache.getValue(CacheKeys.userInfoTypeKey(data.getId()));
            try {
                userInfo = JsonResponseParser.parseUserInfo(response);
            } catch (HappyException e) {
                AppLogger.logException("ProfileOptionsInfoInteractor", "json parse", e);
            }
        }
        return userInfo;
    }

    @Override
    public ResponseLogin getUserData() {

        // Every method here treats a null result as nothing to do.
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void attachPresenter(ProfileOptionsView presenter) {

        // Replacing the presenter redirects all later callbacks; passing null silences them.
        this.presenter = presenter;
    }

    @Override
    public void updateOption(UserInfo userInfo, String code) {

        // Sends the entry's id as a string with the code, and packs the code and the entry into
        // extras so onDtoLoaded knows which entry finished and whether a code was given.
        String request;
        ResponseLogin data = getUserData();
        if (data != null) {
            request = RequestBuilder.buildSecurityCodeRequest(data.getSessionId(), userInfo.getUserInfoId() + "", code, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            Bundle extras = new Bundle();
            extras.putString("code", code);
            extras.putSerializable("user_info", userInfo);
            DtoRequest3.fetchDto(request, extras, this);
        }
    }

    @Override
    public void loadOptions() {

        // Fetches user info with a session-only request; onUserInfoLoaded receives both the parsed
        // result and the raw text it caches.
        String request;
        ResponseLogin data = getUserData();
        if (data != null) {
            request = RequestBuilder.buildPlainSessionRequest(data.getSessionId(), ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            UserInfoRequest.fetchUserInfo(request, this);
        }
    }
    //endregion

    //region ListCallback
    @Override
    public void failureCall(HappyException ex) {

        // Shared by all request types: shows the error, then ends any loading state.
        if (presenter != null) {
            presenter.errorService(ex);
            presenter.finishLoading();
        }
    }

    @Override
    public void onList(ArrayList list) {

        // Shows the returned list and closes the loading state opened before the list request.
        if (presenter != null) {
            presenter.showList(list);
            presenter.finishLoading();
        }
    }
    //endregion

    //region UserInfoCallback
    @Override
    public void onUserInfoLoaded(ResponseUserInfo responseUserInfo, String response) {

        // Shows the info first, then stores the raw response under the user's key for
        // getCachedUserInfo; finishLoading runs even though loadOptions opened no loading state.
        if (presenter != null) {
            presenter.showUserInfo(responseUserInfo);
            ResponseLogin responseLogin = getUserData();
            if (responseLogin != null) {
                cache.putValue(CacheKeys.userInfoTypeKey(responseLogin.getId()), response);
            }
            presenter.finishLoading();
        }
    }
    //endregion

    //region DtoCallback
    @Override
    public void onDtoLoaded(BaseDto dto, Bundle extras) {

        if (presenter != null) {
            // A status other than 1 never arrives here: the parser throws it to failureCall. No
            // loading was started for this request.
            if (dto.isStatusOk()) {
                UserInfo userInfo = (UserInfo) extras.getSerializable("user_info");
                String code = extras.getString("code");
                // An empty or null code marks a creation; any code marks an update of the same
                // entry.
                if (TextUtils.isEmpty(code)) {
                    presenter.showCreatedOption(userInfo);
                } else {
                    presenter.showUpdatedOption(userInfo);
                }
            }
        }
    }
    //endregion

    //region ListCallback
    @Override
    public void onListLoaded(ArrayList list) {

        if (presenter != null) {
            presenter.showList(list);
            presenter.finishLoading();
        }
    }
    //endregion
}
