/*
 * Fetches evaluations through EvaluationsByIdLoader and keeps the latest JSON in DbHelper, keyed
 * by evaluated id and logged-in user id. The presenter set through attachView receives the
 * loading, result and error callbacks. Without a login nothing is fetched and getCache returns an
 * empty string.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.periods.fetch.EvaluationsByIdLoader;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
import com.valtevel.woworker.utils.exceptions.HappyException;

class EvaluationsRepositoryImpl implements EvaluationsRepository, EvaluationsByIdLoader.EvaluationsByIdCallback {

    private final Context context;
    private final DbHelper cache;

    /**
     * Set by attachView; while it is null, callbacks are dropped and fetched results are not
     * cached.
     */
    private EvaluationsPresenter view;

    public EvaluationsRepositoryImpl(Context context) {
        this.context = context;
        this.cache = DbHelper.getInstance(context);
    }

    @Override
    public void loadEvaluations(String evaluatedId, String evaluationId) {
        ResponseLogin login = getLogin();

        if (login != null) {
            String request = RequestBuilder.buildEvaluationUserRequest(login.getSessionId(),
                    evaluatedId, evaluationId, ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));
            String cache = getCache(evaluatedId);

            // The loading indicator appears only when nothing is cached, so cached data stays on
            // screen during the refresh.
            if (this.view != null && TextUtils.isEmpty(cache)) {
                this.view.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            // The bundle carries the user id, evaluated id and cached text to the callback, which
            // uses them to rebuild the cache key and compare responses.
            Bundle bundle = new Bundle();
            bundle.putString("user_id", login.getId());
            bundle.putString("evaluated_id", evaluatedId);
            bundle.putString("cache", cache);

            EvaluationsByIdLoader.loadEvaluationsById(request, bundle, this);
        }
    }

    @Override
    public void attachView(EvaluationsPresenter view) {
        this.view = view;
    }

    @Override
    public String getCache(String evaluatedId) {
        String value = "";
        ResponseLogin login = getLogin();
        if (login != null) {
            value = this.cache.getValue(CacheKeys.userEvaluationsKey(evaluatedId,
                    login.getId()));
        }
        return value;
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException exception) {
        if (this.view != null) {
            // The error is reported before finishLoading hides the indicator.
            this.view.errorService(exception);
            this.view.finishLoading();
        }
    }

    @Override
    public void onEvaluationsByIdLoaded(ResponseUserEvaluations response, Bundle bundle, String responseString) {
        if (this.view != null) {
            // A response identical to the cached text is neither stored nor passed on, so the copy
            // shown by restore stays on screen; finishLoading still runs.
            if (!responseString.equals(bundle.getString("cache"))) {
                this.cache.putValue(CacheKeys.userEvaluationsKey(bundle.getString("evaluated_id"),
                                bundle.getString("user_id")),
                        responseString);

                this.view.onEvaluationsLoaded(response);
            }

            this.view.finishLoading();
        }
    }
}
