/*
 * Loads the user periods of one evaluation period from the server and keeps a per-user local cache
 * so that unchanged responses are skipped. setPeriodFilter reads the cached JSON and shows loading
 * only when nothing is cached. It passes the user id, the cached text and the period id through
 * PeriodLoader to the callbacks. onPeriodLoaded stores and forwards the response only when it
 * differs from the cache, and both callbacks then stop the refresh and loading indicators. The
 * callbacks do nothing until attachView has set the view.
 */
package com.valtevel.woworker.ui.profile.evaluations.search_period;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;
import app.periods.fetch.PeriodLoader;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.userperiod.PeriodFilterView;
import app.userperiod.PeriodListView;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseUserPeriod;
import com.valtevel.woworker.utils.exceptions.HappyException;

class SearchPeriodInteractor implements PeriodFilterView, PeriodLoader.PeriodCallback {
    private final DbHelper dbHelper;
    private final Context context;
    private PeriodListView periodView;

    public SearchPeriodInteractor(Context context) {
        this.context = context;
        this.dbHelper = DbHelper.getInstance(context);
    }

    @Override
    public String resolveText(String key) {
        ResponseLogin login = this.getCurrentLogin();
        // Without a logged-in user this returns an empty string, which callers treat as no cache.
        return login != null ? this.dbHelper.getValue(CacheKeys.periodKey(key, login.getId())) : "";
    }

    @Override
    public void attachView(PeriodListView view) {
        this.periodView = view;
    }

    @Override
    public void setPeriodFilter(int periodId) {
        ResponseLogin login = this.getCurrentLogin();
        if (login != null) {
            String postStr = RequestBuilder.buildPeriodRequest(login.getSessionId(), periodId, ContextUtils.getVersionCode(this.context), ContextUtils.getLanguage(this.context));
            // resolveText adds the user id through periodKey, matching the key onPeriodLoaded
            // stores under, periodKey(periodId, userId).
            String cacheKey = String.valueOf(periodId);
            String cache = this.resolveText(cacheKey);
            // When a cache exists the presenter has already shown it, so no loading message is
            // started.
            if (this.periodView != null && TextUtils.isEmpty(cache)) {
                this.periodView.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            // These values travel with the request, so onPeriodLoaded can compare and store
            // without reading the login again.
            Bundle args = new Bundle();
            args.putString("user_id", login.getId());
            args.putString("cache", cache);
            args.putInt("period_id", periodId);
            PeriodLoader.loadPeriod(postStr, args, this);
        }

    }

    public ResponseLogin getCurrentLogin() {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public void failureCall(HappyException ex) {
        if (this.periodView != null) {
            this.periodView.errorService(ex);
            this.periodView.hideEmptyState();
            this.periodView.finishLoading();
        }

    }

    @Override
    public void onPeriodLoaded(ResponseUserPeriod response, Bundle data, String content) {
        if (this.periodView != null) {
            // An unchanged response is neither stored nor passed on, since the list built from the
            // same cached text is already on screen.
            if (!content.equals(data.getString("cache"))) {
                int periodId = data.getInt("period_id");
                String db_key = CacheKeys.periodKey(String.valueOf(periodId), data.getString("user_id"));
                this.dbHelper.putValue(db_key, content);
                this.periodView.showPeriods(response);
            }

            // Runs for changed and unchanged responses alike, so the indicators stop either way.
            this.periodView.hideEmptyState();
            this.periodView.finishLoading();
        }

    }
}
