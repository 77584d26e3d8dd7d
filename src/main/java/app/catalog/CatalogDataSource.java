/*
 * Loads catalog data for the logged-in user from two services and keeps the last raw JSON of each
 * in a key-value store. Each load reads the cached string under the same key its callback later
 * writes, shows a loading message only when that cache is empty, and sends the cached string and
 * user id along in a Bundle so the callback can compare. Callbacks do nothing until attachView has
 * set a view. An unchanged response skips redrawing and saving, but loading is finished either
 * way.
 */
package app.catalog;

import app.awards.service.CatalogDetailService;
import app.awards.service.CatalogService;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseCatalog;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

class CatalogDataSource implements CatalogSource,
        CatalogService.CatalogCallback,
        CatalogDetailService.CatalogDetailCallback {

    private final Context context;
    private final DbHelper cacheStore;
    private CatalogView view;

    public CatalogDataSource(Context ctx) {
        this.context = ctx;
        cacheStore = DbHelper.getInstance(context);
    }

    @Override
    public void onCatalogLoaded(ResponseCatalog response, Bundle args, String rawJson) {

        if (view != null) {
            // This is null when nothing was cached; equals then returns false, so a first response
            // is always shown and stored.
            String cached = args.getString("cache");

            // Only refresh and store when the response differs from the cached copy
            if (!rawJson.equals(cached)) {
                view.showCatalog(response);

                // The id comes from the request's Bundle, so the copy is saved under the user who
                // made the request.
                String userId = args.getString("user_id");
                String key = CacheKeys.catalogKey(userId);
                cacheStore.putValue(key, rawJson);
            }
            view.finishLoading();
        }
    }

    @Override
    public void loadCatalog() {

        // Without a stored login nothing is requested and no loading message is shown.
        ResponseLogin login = getLogin();
        if (login != null) {
            String requestBody = RequestBuilder.buildBaseRequest(
                login.getSessionId(),
                ContextUtils.getVersionCode(context),
                ContextUtils.getLanguage(context)
            );
            // Conversions key, the same one onCatalogDetailLoaded writes, so its comparison sees
            // this copy.
            String cached = cacheStore.getValue(CacheKeys.conversionsKey(login.getId()));

            // When a cached copy exists the presenter has already drawn it, so no loading message
            // covers it.
            if (view != null && TextUtils.isEmpty(cached)) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            Bundle extras = new Bundle();
            extras.putString("cache", cached);
            extras.putString("user_id", login.getId());

            CatalogDetailService.loadCatalogDetail(requestBody, extras, this);
        }
    }

    @Override
    public String getCachedCatalog() {

        ResponseLogin login = getLogin();
        if (login != null) {
            String key = CacheKeys.catalogKey(login.getId());
            return cacheStore.getValue(key);
        }
        // With no login an empty string is returned, which the presenter treats like a missing
        // cache.
        return "";
    }

    @Override
    public void attachView(CatalogView newView) {
        view = newView;
    }

    @Override
    public String getCachedRewards() {

        ResponseLogin login = getLogin();
        if (login != null) {
            String key = CacheKeys.conversionsKey(login.getId());
            return cacheStore.getValue(key);
        }
        return "";
    }

    @Override
    public void loadRewards() {

        ResponseLogin login = getLogin();
        if (login != null) {
            String requestBody = RequestBuilder.buildSessionOnlyRequest(
                login.getSessionId(),
                ContextUtils.getVersionCode(context),
                ContextUtils.getLanguage(context)
            );
            // Catalog key, matching the one onCatalogLoaded writes after CatalogService answers.
            String cached = cacheStore.getValue(CacheKeys.catalogKey(login.getId()));

            if (view != null && TextUtils.isEmpty(cached)) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            Bundle extras = new Bundle();
            extras.putString("cache", cached);
            extras.putString("user_id", login.getId());

            CatalogService.loadCatalog(requestBody, extras, this);
        }
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException ex) {

        // A failure reports the error and still ends loading, so no loading message is left
        // showing.
        if (view != null) {
            view.errorService(ex);
            view.finishLoading();
        }
    }

    @Override
    public void onCatalogDetailLoaded(ResponseCatalog response, Bundle args, String rawJson) {

        if (view != null) {
            String cached = args.getString("cache");

            if (!rawJson.equals(cached)) {
                // Responses from this service reach the presenter through showCachedCatalog and
                // are saved under the conversions key.
                view.showCachedCatalog(response);

                String userId = args.getString("user_id");
                String key = CacheKeys.conversionsKey(userId);
                cacheStore.putValue(key, rawJson);
            }
            view.finishLoading();
        }
    }
}
