/*
 * Loads paged multimedia for an area through MultimediaApi and keeps the first page's JSON in
 * DbHelper, keyed by area and user id. loadMultimedia packs the area, the user and the currently
 * cached JSON into a Bundle that returns in onMultimediaLoaded. That callback overwrites the cache
 * only when page 0 differs from it, and failures arrive in failureCall. Results and errors reach
 * the view set through setView, and no request is made without a stored user.
 */
package app.multimedia;

import android.content.Context;
import android.os.Bundle;

import api.request.MultimediaApi;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseMultimedia;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class MultimediaModelImpl implements MultimediaModel, MultimediaApi.MultimediaCallback {
    private final Context context;
    private final DbHelper cache;
    private MultimediaView listener;

    public MultimediaModelImpl(Context context) {
        this.context = context;
        cache = DbHelper.getInstance(context);
    }

    @Override
    public String getCachedResponse(String areaId) {
        ResponseLogin user = getUserData();
        // Returns an empty string when no user is stored.
        return user != null
                ? cache.getValue(CacheKeys.multimediaSentKey(areaId, user.getId()))
                : "";
    }


    @Override
    public void failureCall(HappyException e) {
        // Errors are dropped when no view is attached.
        if (listener != null) {
            listener.errorService(e);
            listener.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public ResponseProfile getProfile() {
        ResponseLogin user = getUserData();
        if (user == null) {
            return null;
        }
        // The profile is parsed from a local value stored under the user id; null means no stored
        // user.
        return JsonResponseParser.parseProfileData(cache.getLocalValue(user.getId()));
    }

    @Override
    public void loadMultimedia(boolean loading, String areadId, int page, int pageSize, boolean userRefresh) {
        ResponseLogin user = getUserData();

        if (user != null) {
            String request = RequestBuilder.buildDocumentListRequest(user.getSessionId(), areadId, page, pageSize, userRefresh,
                    ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

            // Callers pass loading as true when content is already on screen, which suppresses the
            // loading indicator.
            if (listener != null && !loading) {
                listener.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            Bundle bundle = new Bundle();
            bundle.putString("area_id", areadId);
            bundle.putString("user_id", user.getId());
            // The JSON cached at request time travels with the call, so the response can be
            // compared against it.
            bundle.putString("cache", getCachedResponse(areadId));
            MultimediaApi.fetchMultimedia(request, bundle, this);
        }
    }

    @Override
    public void onMultimediaLoaded(ResponseMultimedia response, Bundle bundle, String jsonExtra) {
        if (listener != null) {
            // Only page 0 is cached, and only when its JSON differs from the snapshot taken at
            // request time; later pages never replace it.
            if (!jsonExtra.equals(bundle.getString("cache")) && response.getPage() == 0) {
                cache.putValue(CacheKeys.multimediaSentKey(bundle.getString("area_id"), bundle.getString("user_id")), jsonExtra);
            }

            listener.showMultimedia(response);
            listener.finishLoading();
        }
    }

    @Override
    public void setView(MultimediaView callback) {
        listener = callback;
    }
}
