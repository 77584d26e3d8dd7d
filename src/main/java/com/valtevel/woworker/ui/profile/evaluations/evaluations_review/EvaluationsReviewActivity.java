/*
 * Shows the logged-in reviewer's evaluation periods in a list under a collapsing gradient header,
 * with a floating button that toggles a filter. The activity is the ReviewerPeriodsScreen for
 * EvaluationsReviewPresenter. It builds the presenter, and the presenter pushes the adapter, list
 * or empty visibility, loading and errors back through the overridden screen methods. The filtered
 * flag lives here and is passed to presenter.showRefreshing on each toggle. Picking a period
 * launches DetailPeriodActivity. When that screen returns with code 141, the presenter is asked to
 * load the periods again.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import app.base.BaseActivity;

import binding.EvaluationsReviewBinding;

import app.reviewer.ReviewerPeriodAdapter;
import app.reviewer.ReviewerPeriodsScreen;
import app.reviewer.ReviewerPeriodsView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.R;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.content.res.ResourcesCompat;

import app.util3.AppSession;

public class EvaluationsReviewActivity extends BaseActivity implements ReviewerPeriodsScreen {

    private ReviewerPeriodsView presenter;
    /**
     * Starts false, so the button first shows the unfiltered colors; only onToggleClicked flips
     * it.
     */
    boolean filtered = false;
    private EvaluationsReviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, because Android rejects window features
        // once content has been added, so this call cannot move below the inflate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = EvaluationsReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final EvaluationsReviewActivity activity = this;
        setSupportActionBar(binding.toolbar);
        setupToolbar();
        // getActivity returns this activity, so the layout manager uses the activity context, and
        // the divider follows the manager's orientation, which defaults to vertical.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                binding.recyclerView.getContext(),
                layoutManager.getOrientation()
        );
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // Presenter creation waits for the shared-element enter transition only on a first launch
        // whose intent has the start_animated extra. On recreation or a plain start, the else
        // branch creates the presenter at once. Until then the fab has no click listener, so a
        // toggle can never reach a null presenter.
        if (savedInstanceState == null && getIntent().hasExtra("start_animated")) {
            final Transition sharedTransition = getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(new Transition.TransitionListener()
            {
                @Override public void onTransitionEnd(final Transition transition)
                {
                    // Create the presenter once the shared element transition has finished
                    new Handler(Looper.getMainLooper())
                            .postDelayed(
                                    () -> {
                                        // Runs from a 1 ms post on the main looper, so it happens
                                        // after onTransitionEnd has returned. activity is used
                                        // because this, inside the anonymous listener, would mean
                                        // the listener rather than the screen.
                                        presenter = new EvaluationsReviewPresenter(activity, getIntent());
                                        initClickListeners();
                                    },
                                    1
                            );

                    // The listener removes itself so that a later transition on this window cannot
                    // build a second presenter.
                    sharedTransition.removeListener(this);
                }
                @Override public void onTransitionStart(final Transition transition) {}
                // A cancelled transition takes the same path, so the presenter is still created
                // when the animation is interrupted.
                @Override public void onTransitionCancel(final Transition transition) { onTransitionEnd(transition); }
                @Override public void onTransitionPause(final Transition transition) {}
                @Override public void onTransitionResume(final Transition transition) {}
            });
        }
        else {
            presenter = new EvaluationsReviewPresenter(this, getIntent());
            initClickListeners();
        }
    }

    /**
     * Colors the button for the current filtered value before the listener is attached, so its
     * first appearance matches the state.
     */
    private void initClickListeners() {
        updateToggleButton();
        final EvaluationsReviewActivity activity = this;
        binding.fab.setOnClickListener(view -> activity.onToggleClicked(view));
    }

    /**
     * Flips the flag, asks the presenter to redraw from its last loaded response, then recolors
     * the button; if nothing has loaded yet, only the colors change.
     */
    private void onToggleClicked(final View view) {
        filtered = !filtered;
        presenter.showRefreshing(filtered);
        updateToggleButton();
    }

    /**
     * The up button resets the toolbar the same way back does, then finishes through
     * supportFinishAfterTransition so any shared-element return transition can run.
     */
    @Override public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            resetToolbarState();
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override public void onBackPressed() {
        resetToolbarState();
        super.onBackPressed();
    }

    /**
     * Before leaving, tints the up arrow with AppUtils.primaryColor, turns both collapsing scrims
     * white and hides the toolbar and list while the activity closes.
     */
    private void resetToolbarState() {
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_black_24dp, null);
            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(upArrow);
            }
        }
        binding.collapsingToolbar.setStatusBarScrimColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white_ww));
        binding.collapsingToolbar.setContentScrimColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.white_ww));
        binding.toolbar.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * The two colors swap roles: filtered gives a ww_button fill with a primary_button_text_ww
     * icon, and unfiltered gives the reverse.
     */
    private void updateToggleButton() {
        if (filtered) {
            binding.fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.ww_button)));
            binding.fab.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.primary_button_text_ww), PorterDuff.Mode.SRC_ATOP);
        }
        else {
            binding.fab.setBackgroundTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(this, R.color.primary_button_text_ww)));
            binding.fab.setColorFilter(getResources().getColor(R.color.ww_button), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void setupToolbar() {
        final int gradientStartColor = getResources().getColor(R.color.ww_button);
        final int gradientFinishColor = getResources().getColor(R.color.ww_button_2);
        // The title is read from the session strings under the key EVALUATIONS_REVIEW.
        final String title = AppSession.getSessionString("EVALUATIONS_REVIEW");

        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            final Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_black_24dp, null);
            if (upArrow != null) {
                upArrow.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.primary_button_text_ww), PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(upArrow);
            }
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The layout must give the header a GradientDrawable background, or this cast throws
        // ClassCastException. The gradient runs bottom-left to top-right from ww_button to
        // ww_button_2, and both scrims use the start color.
        final GradientDrawable header = (GradientDrawable) binding.header.getBackground();
        header.setOrientation(GradientDrawable.Orientation.BL_TR);
        header.setColors(new int[]{ gradientStartColor, gradientFinishColor });
        binding.collapsingToolbar.setCollapsedTitleTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.primary_button_text_ww));
        binding.collapsingToolbar.setExpandedTitleColor(androidx.core.content.ContextCompat.getColor(this, R.color.primary_button_text_ww));
        binding.collapsingToolbar.setStatusBarScrimColor(gradientStartColor);
        binding.collapsingToolbar.setContentScrimColor(gradientStartColor);
        binding.collapsingToolbar.setTitle(title);
        setupToolbarView(binding.toolbar);
    }

    /**
     * The presenter's startLoading calls this with its loading text, so the message appears in the
     * base class's loading overlay through showLoading3.
     */
    @Override public void showError(final String errorMessage) {
        setLoadingMessage(errorMessage);
        showLoading3();
    }

    @Override public void setAdapter(final ReviewerPeriodAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override public void errorService(final HappyException exception) {
        handleError(exception);
    }

    /**
     * The model reaches this after each completed or failed request, through the presenter, to
     * hide the overlay.
     */
    @Override public void finishLoading() {
        hideLoading2();
    }

    /**
     * Returns the application context, not the activity, and this is the context the model and
     * adapter receive; getActivity is how callers reach the activity itself.
     */
    @Override public Context getContext() {
        return getApplicationContext();
    }

    @Override public Activity getActivity() {
        return this;
    }

    /**
     * 141 is the code DetailPeriodActivity sets on back press. It triggers a reload, because
     * showEmptyState calls the model's loadPeriods. Any other code is ignored.
     */
    private void handleResult(final androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == 141) {
            presenter.showEmptyState();
        }
    }

    /**
     * The presenter calls this for a non-empty period list and onBack for an empty one, so exactly
     * one of the list and the empty view is shown.
     */
    @Override public void onRefresh() {
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override public void onBack() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Also called from the presenter's constructor when the starting intent has an identifier
     * extra, so the detail screen can open before any list loads. The result of the detail screen
     * is routed to handleResult.
     */
    @Override public void onPeriodSelected(final int userPeriodId) {
        final Intent intent = new Intent(getContext(), DetailPeriodActivity.class);
        intent.putExtra("user_period_id", userPeriodId);
        intent.putExtra("previous_evaluations", false);
        intent.putExtra("origin_type", 210);
        launcher.launch(intent, result -> handleResult(result));
    }
}
