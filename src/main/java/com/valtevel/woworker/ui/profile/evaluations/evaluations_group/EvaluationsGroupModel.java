/*
 * Fetches the logged-in user's evaluations through EvaluationsLoader and keeps the raw JSON
 * response in DbHelper under a per-user key. It reports outcomes to the attached EvaluationsView.
 * Nothing is requested when no login exists, and callbacks arriving before attachView or with a
 * null view are dropped. The cached copy travels with each request, so an unchanged response is
 * neither stored nor redrawn.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.periods.fetch.EvaluationsLoader;

import app.evaluation.EvaluationsPresenter;
import app.evaluation.EvaluationsView;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
import com.valtevel.woworker.utils.exceptions.HappyException;

class EvaluationsGroupModel implements EvaluationsPresenter, EvaluationsLoader.EvaluationsCallback {

    private final Context context;
    private final DbHelper cache;
    private EvaluationsView view;

    public EvaluationsGroupModel(Context context) {
        this.context = context;
        this.cache = DbHelper.getInstance(context);
    }

    @Override
    public void onEvaluationsLoaded(ResponseUserEvaluations response, Bundle params, String responseString) {
        if (view != null) {
            String keyValue = params.getString("cache");
            // Only store and redraw when the response differs from the cached copy
            if (!responseString.equals(keyValue)) {
                cache.putValue(CacheKeys.evaluatorEvaluationsKey(params.getString("user_id")), responseString);
                view.showEvaluations(response);
            }

            view.finishLoading();
        }
    }

    @Override
    public void loadEvaluations() {
        ResponseLogin login = getLogin();
        if (login != null) {
            String sessionId = login.getSessionId();
            String versionCode = ContextUtils.getVersionCode(context);
            String language = ContextUtils.getLanguage(context);
            String requestData = RequestBuilder.buildSessionBaseRequest(sessionId, versionCode, language);
            String userId = getUserId();
            // The loading indicator appears only when nothing is cached; with a cached copy the
            // presenter has already drawn it, so the refresh runs without the indicator.
            if (view != null && TextUtils.isEmpty(userId)) {
                view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            Bundle arguments = new Bundle();
            arguments.putString("user_id", login.getId());
            arguments.putString("cache", userId);
            EvaluationsLoader.loadEvaluations(requestData, arguments, this);
        }
    }

    // Returns the cached evaluations response of the logged-in user
    @Override
    public String getUserId() {
        ResponseLogin login = getLogin();
        return (login != null) ? cache.getValue(CacheKeys.evaluatorEvaluationsKey(login.getId())) : "";
    }

    @Override
    public void attachView(EvaluationsView view) {
        this.view = view;
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null){
            view.errorService(exception);
            view.finishLoading();
        }
    }

}
