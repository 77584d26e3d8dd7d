/*
 * Reads and updates the logged-in user's home-content group settings, cached in DbHelper under a
 * key built from the login id. getContentHome returns whatever is cached at once and also starts a
 * network fetch, whose callback rewrites the cache and pushes fresh data to the listener.
 * updateGroup sends a toggle request and caches its response body under the same key. Nothing
 * happens without a login response, and callback results are dropped while no listener is set, so
 * setListener has to come before getContentHome.
 */
package com.valtevel.woworker.ui.settings.content_home;

import android.content.Context;

import api.request.ResponseDtoRequest;
import api.request.SimpleResponseRequest;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseRawList;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class ContentHomeInteractorImpl implements ContentHomeInteractor,
        ResponseDtoRequest.ResponseDtoCallback, SimpleResponseRequest.SimpleResponseCallback {

    private final DbHelper cache;
    private ContentHomeListener listener;
    private final Context context;

    public ContentHomeInteractorImpl(Context context) {
        this.context = context;
        cache = DbHelper.getInstance(context);
    }

    @Override
    public ResponseRawList getContentHome() {
        ResponseLogin response = getLoginResponse();
        // Starts empty, so the caller gets a non-null result with no items when there is no login,
        // no cache entry, or the cached JSON fails to parse.
        ResponseRawList out = new ResponseRawList();
        if (response != null) {
            String json = cache.getValue(CacheKeys.wallSettingsKey(response.getId()));
            if (json != null) {
                try {
                    out = JsonResponseParser.parseGroupContentHome(json);
                } catch (HappyException e) {
                    // A parse failure is only logged; the empty result stands and the network
                    // fetch below still runs.
                    AppLogger.logException("ContentHomeInteractor", "json parse", e);
                }
            }

            String request = RequestBuilder.buildVersionIdiomRequest(response.getSessionId(),
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            // The loading message appears only when nothing came from cache, so a screen that
            // already has cached groups refreshes silently.
            if (this.listener != null && out.getItems().isEmpty()) {
                listener.showMessage(AppSession.getSessionString("LOADING"));
            }
            // Runs even when cached data was found; the result arrives in onSimpleResponseLoaded
            // or failureCall.
            SimpleResponseRequest.fetchSimpleResponse(
                    request, ContentHomeInteractorImpl.this
            );
        }
        return out;
    }

    @Override
    public void updateGroup(final GroupContentHome group, boolean checked) {

        ResponseLogin response = getLoginResponse();
        if (response != null) {
            String request = RequestBuilder.buildAreaToggleRequest(
                    response.getSessionId(), group.getId(), checked,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context)
            );

            if (listener != null) {
                listener.showMessage(AppSession.getSessionString("UPDATING"));
            }
            // The result arrives in onResponseDto, which caches the body but does not call
            // onContentLoaded, so the shown groups are not redrawn from it.
            ResponseDtoRequest.requestResponseDto(request, this);
        }
    }

    @Override
    public void setListener(ContentHomeListener listener) {
        this.listener = listener;
    }

    public ResponseLogin getLoginResponse() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException e) {
        // finishLoading follows the error so the loading or updating message from either request
        // is cleared.
        if (listener != null) {
            listener.errorService(e);
            listener.finishLoading();
        }
    }

    @Override
    public void onResponseDto(ResponseRawList responseDto, String body) {

        if (listener != null) {
            ResponseLogin login = getLoginResponse();
            if (login != null) {
                // Overwrites the same key that getContentHome reads, so the next visit to the
                // screen parses this body.
                cache.putValue(CacheKeys.wallSettingsKey(login.getId()), body);
            }
            listener.finishLoading();
        }
    }

    @Override
    public void onSimpleResponseLoaded(ResponseRawList responseDto, String body) {

        if (listener != null) {
            ResponseLogin response = getLoginResponse();
            if (response != null) {
                cache.putValue(CacheKeys.wallSettingsKey(response.getId()), body);
            }
            // The groups are redrawn before the overlay is hidden.
            listener.onContentLoaded(responseDto);
            listener.finishLoading();
        }
    }
}
