/*
 * Loads a user's award categories for the awards list. showMessage builds a request URL from the
 * stored login session, shows a loading message only when nothing is cached for that user, and
 * starts the categories service with the user id in a Bundle. The service reports back here.
 * Parsed categories go to the view and their raw text is cached. An exception is passed to the
 * view's error handler. Results reach a view only after attachView has been called.
 */
package com.valtevel.woworker.ui.profile.awards.awards_list;

import app.awards.service.AwardsCategoriesService;

import app.awards3.AwardsPresenter;
import app.awards3.AwardsView;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import com.valtevel.woworker.dto.response.ResponseAwardsCategories;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

class AwardsListPresenter implements AwardsPresenter, AwardsCategoriesService.AwardsCategoriesCallback {

    private AwardsView view;

    private final Context context;
    /**
     * Key-value store used as the per-user cache of the raw categories response.
     */
    private final DbHelper preferences;

    public AwardsListPresenter(final Context context) {
        this.context = context;
        preferences = DbHelper.getInstance(context);
    }

    @Override
    public void showMessage(final String userId) {
        final ResponseLogin session = this.getUserData();
        // Without a stored login nothing is requested and the view gets no callback.
        if (session != null) {
            final String url = RequestBuilder.buildUserOnlyRequest(session.getSessionId(), userId, ContextUtils.getVersionCode(this.context), ContextUtils.getLanguage(this.context));
            final String cachedCategories = preferences.getValue(CacheKeys.awardsCategoriesKey(userId));
            // A cached response only suppresses the loading message; the request still runs.
            if (this.view != null && TextUtils.isEmpty(cachedCategories)) {
                this.view.startLoading(AppSession.getSessionString("LOADING"), false);
            }
            final Bundle args = new Bundle();
            // The user id travels in the Bundle so the callback can rebuild the same cache key.
            args.putString("user_id", userId);
            AwardsCategoriesService.loadAwardsCategories(url, args, this);
        }
    }

    @Override
    public void attachView(final AwardsView view) {
        this.view = view;
    }

    @Override
    public void failureCall(final HappyException e) {
        // With no view attached the failure is dropped.
        if (this.view != null) {
            this.view.errorService(e);
            this.view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(this.context);
    }

    @Override
    public void onAwardsCategoriesLoaded(final ResponseAwardsCategories categories, final Bundle args, final String rawResponse) {
        // Results that arrive with no view attached are neither shown nor cached.
        if (this.view != null) {
            this.view.showCategories(categories);
            // The raw response string rawResponse is stored under the user's key, which makes the
            // next showMessage for this user a cache hit.
            preferences.putValue(CacheKeys.awardsCategoriesKey(args.getString("user_id")), rawResponse);
            this.view.finishLoading();
        }
    }
}
