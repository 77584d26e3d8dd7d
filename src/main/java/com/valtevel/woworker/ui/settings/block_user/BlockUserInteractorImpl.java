/*
 * Loads the blocked-user list in two steps. fetchBlockedUsers returns the cached list for the
 * logged-in user at once and starts a network request. onBlockedUserDetailLoaded later stores the
 * fresh JSON and passes it to the presenter only when the text differs from the cached one.
 * setPresenter must be called first, or progress, error and update callbacks reach nobody.
 */
package com.valtevel.woworker.ui.settings.block_user;

import api.request.BlockedUserDetailRequest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseBlockedUser;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

class BlockUserInteractorImpl implements BlockUserInteractor,
        BlockedUserDetailRequest.BlockedUserDetailCallback {

    private final Context context;
    private final DbHelper cache;
    private BlockUserPresenter presenter;

    public BlockUserInteractorImpl (Context context) {
        this.context = context;
        cache = DbHelper.getInstance(context);
    }

    @Override
    public ResponseBlockedUser fetchBlockedUsers () {
        ResponseLogin session = getCurrentLogin();
        // Returned empty when there is no login or the cached JSON fails to parse.
        ResponseBlockedUser blockedUser = new ResponseBlockedUser();

        if (session != null) {
            String cKey = CacheKeys.blockedUserKey(session.getId());
            String cachedResponse = cache.getValue(cKey);

            try {
                blockedUser = JsonResponseParser.parseBlockedUser(cachedResponse);
            } catch (HappyException ex) {
                AppLogger.logException("BlockUserInteractor", "json parse", ex);
            }

            String jsonRequest = RequestBuilder.buildVersionOnlyRequest(
                    session.getSessionId(),
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            // The loading indicator appears only when there is no cached text; otherwise the
            // cached list is already shown.
            if (presenter != null && TextUtils.isEmpty(cachedResponse))
                presenter.startLoading(AppSession.getSessionString("LOADING"),
                        false);

            // The user id and the cached text travel with the request, so the callback can compare
            // the response and store it under the same key.
            Bundle auxData = new Bundle();
            auxData.putString("user_id", session.getId());
            auxData.putString("cache", cachedResponse);

            BlockedUserDetailRequest.requestBlockedUserDetail(jsonRequest, auxData, this);
        }

        return blockedUser;
    }

    @Override
    public void setPresenter (BlockUserPresenter presenter) {
        this.presenter = presenter;
    }

    public ResponseLogin getCurrentLogin () {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException ex) {
        if (presenter != null) {
            presenter.errorService(ex);
            presenter.finishLoading();
        }
    }

    @Override
    public void onBlockedUserDetailLoaded(
            ResponseBlockedUser blockedUser, Bundle auxData, String response) {
        if (presenter != null) {
            String userId = auxData.getString("user_id");
            String cachedResponse = auxData.getString("cache");

            // Identical text means the list already shown is current, so neither the cache nor the
            // presenter is updated; finishLoading runs either way.
            if (blockedUser != null && !response.equals(cachedResponse)) {
                cache.putValue(CacheKeys.blockedUserKey(userId), response);
                presenter.onBlockedUsersLoaded(blockedUser);
            }

            presenter.finishLoading();
        }
    }
}
