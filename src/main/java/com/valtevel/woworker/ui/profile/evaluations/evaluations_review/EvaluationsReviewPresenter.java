/*
 * Connects the period list screen to EvaluationsReviewModel. It first draws the list from the
 * cached response, then asks the model for fresh data. It keeps the last full response so the
 * activity's filter toggle can redraw without a new request. Results flow from the model to
 * showPeriods, then displayPeriods, then the screen; loading, errors and the end of loading go
 * straight to the screen. The adapter is created on the first non-empty list and only updated
 * after that.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.ReviewerPeriod;
import com.valtevel.woworker.dto.response.ResponseReviewerPeriods;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util3.JsonResponseParser;
import app.util3.AppLogger;

import app.reviewer.ReviewerPeriodAdapter;
import app.reviewer.ReviewerPeriodsPresenter;
import app.reviewer.ReviewerPeriodsScreen;
import app.reviewer.ReviewerPeriodsView;

class EvaluationsReviewPresenter implements ReviewerPeriodsView {

    private final ReviewerPeriodsPresenter model;
    private final ReviewerPeriodsScreen view;
    private final int originType;

    private ResponseReviewerPeriods reviewerPeriods;
    private ReviewerPeriodAdapter adapter;

    public EvaluationsReviewPresenter(final ReviewerPeriodsScreen view, final Intent intent) {
        this.view = view;
        model = new EvaluationsReviewModel(view.getContext());
        model.setView(this);

        originType = 210;

        // Runs before any loading, so an identifier extra opens the detail screen at once. A
        // non-numeric identifier makes Integer.parseInt throw NumberFormatException out of the
        // constructor.
        handleIntentIdentifier(intent);

        final String cache = model.getScreenTitle();
        if (!TextUtils.isEmpty(cache)) {
            try {
                reviewerPeriods = JsonResponseParser.parseReviewerPeriods(cache);
            }
            catch (final HappyException exception) {
                // A parse failure is only logged: reviewerPeriods stays null and the cached list
                // is not drawn.
                AppLogger.e("EvaluationsReviewPresenter", "json parse", exception);
            }

            // Only a cached response with status 1 is drawn.
            if (reviewerPeriods != null && reviewerPeriods.getStatus() == 1) {
                displayPeriods(reviewerPeriods.getPeriods());
            }
        }

        // Always requests fresh data after the cache step, whether or not a cache existed.
        showEmptyState();
    }

    /**
     * An empty list, for example a filter that matches nothing, switches the screen to its empty
     * view and leaves the adapter as it was.
     */
    private void displayPeriods(final ArrayList<ReviewerPeriod> periods) {
        if (periods.size() > 0) {
            view.onRefresh();
            if (adapter == null) {
                adapter = new ReviewerPeriodAdapter(
                        view.getContext(),
                        periods,
                        this::onPeriodClicked
                );
                view.setAdapter(adapter);
            } else {
                adapter.setData(periods);
            }
        }
        else {
            view.onBack();
        }
    }

    @Override public void showPeriods(final ResponseReviewerPeriods items) {
        reviewerPeriods = items;
        displayPeriods(reviewerPeriods.getPeriods());
    }

    @Override public void errorService(final HappyException exception) {
        view.errorService(exception);
    }

    @Override public void finishLoading() {
        view.finishLoading();
    }

    @Override public void showEmptyState() {
        model.loadPeriods();
    }

    /**
     * Redraws from the last response held in reviewerPeriods; before anything has loaded, it does
     * nothing.
     */
    @Override public void showRefreshing(final boolean filtered) {
        if (reviewerPeriods != null) {
            if (filtered) {
                filterCompletedPeriods();
            }
            else {
                showAllPeriods();
            }
        }
    }

    /**
     * Keeps only periods whose state is 7, in their original order. The full response is left
     * untouched, so showAllPeriods can restore it.
     */
    private void filterCompletedPeriods() {
        final ArrayList<ReviewerPeriod> filtered = new ArrayList<>();

        for (final ReviewerPeriod reviewerPeriod : reviewerPeriods.getPeriods()) {
            if (reviewerPeriod.getState() == 7) {
                filtered.add(reviewerPeriod);
            }
        }

        displayPeriods(filtered);
    }

    private void showAllPeriods() {
        displayPeriods(reviewerPeriods.getPeriods());
    }

    @Override public void startLoading(String loadingMessage, boolean isActive) {
        // Passes the message to the screen's showError, which shows it in the loading overlay.
        view.showError(loadingMessage);
    }

    private void onPeriodClicked(final View view) {
        // Expects the clicked view's tag to be a ReviewerPeriod whose user period id is a numeric
        // string.
        final ReviewerPeriod period = (ReviewerPeriod) view.getTag();
        this.view.onPeriodSelected(Integer.parseInt(period.getUserPeriodId()));
    }
    private void handleIntentIdentifier(final Intent intent) {
        if (intent.getExtras() != null && intent.hasExtra("identifier")) {
            final String periodNid = intent.getStringExtra("identifier");
            view.onPeriodSelected(Integer.parseInt(periodNid));
        }
    }
}
