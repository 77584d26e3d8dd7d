/*
 * Fetches and caches the current user's reviewer periods for the presenter. loadPeriods reads the
 * cached raw response and shows a loading message only when that cache is empty. It then starts
 * ReviewerPeriodsLoader with the user id and the cached text in a Bundle. The loader answers
 * through onReviewerPeriodsLoaded or failureCall. setView must be called before results arrive, or
 * they are dropped.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import app.periods.fetch.ReviewerPeriodsLoader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.DbHelper;
import app.storage2.CacheKeys;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseReviewerPeriods;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.RequestBuilder;
import app.util3.AppSession;
import app.util3.ContextUtils;

import app.reviewer.ReviewerPeriodsPresenter;
import app.reviewer.ReviewerPeriodsView;

class EvaluationsReviewModel
        implements ReviewerPeriodsPresenter,
        ReviewerPeriodsLoader.ReviewerPeriodsCallback {

    private final DbHelper cache;
    private final Context context;
    /**
     * Receives the results; while it is null, loads still run but their callbacks do nothing.
     */
    private ReviewerPeriodsView presenter;

    public EvaluationsReviewModel(final Context context) {
        this.context = context;
        this.cache = DbHelper.getInstance(context);
    }

    @Override public void onReviewerPeriodsLoaded(
            final ResponseReviewerPeriods reviewerPeriods,
            final Bundle extras,
            final String responseRaw
    ) {
        if (presenter != null) {
            // A response identical to the cached text is neither stored nor redrawn. For example,
            // with cache "A", a response "A" goes straight to finishLoading, while "B" replaces
            // the cache and the list. With no cache the extra is null, equals returns false, and
            // the response is stored.
            if (!responseRaw.equals(extras.getString("cache"))) {
                cache.putValue(CacheKeys.reviewerEvaluationsKey(extras.getString("user_id")), responseRaw);
                presenter.showPeriods(reviewerPeriods);
            }
            presenter.finishLoading();
        }
    }

    @Override public void failureCall(final HappyException exception) {
        if (presenter != null) {
            presenter.errorService(exception);
            presenter.finishLoading();
        }
    }

    /**
     * Does nothing when no user is logged in, and then finishLoading is not called either.
     */
    @Override public void loadPeriods() {
        final ResponseLogin login = getCurrentLogin();
        if (login != null) {
            final String url = RequestBuilder.buildSessionOnlyRequest(
                    login.getSessionId(),
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context)
            );
            final String cache = getScreenTitle();

            if (presenter != null && TextUtils.isEmpty(cache)) {
                presenter.startLoading(AppSession.getSessionString("LOADING"), false);
            }

            final Bundle extras = new Bundle();
            extras.putString("user_id", login.getId());
            extras.putString("cache", cache);

            ReviewerPeriodsLoader.loadReviewerPeriods(url, extras, this);
        }
    }

    /**
     * Returns the cached raw response under the logged-in user's key, or an empty string when
     * nobody is logged in.
     */
    @Override public String getScreenTitle() {
        final String title;
        final ResponseLogin login = getCurrentLogin();
        if (login == null) {
            title = "";
        }
        else {
            title = cache.getValue(CacheKeys.reviewerEvaluationsKey(login.getId()));
        }

        return title;
    }

    @Override public void setView(final ReviewerPeriodsView view) {
        presenter = view;
    }

    public ResponseLogin getCurrentLogin() {
        return ResponseLogin.getInstance(context);
    }
}
