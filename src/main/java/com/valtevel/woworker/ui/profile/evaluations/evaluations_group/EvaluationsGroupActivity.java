/*
 * Shows the logged-in user's evaluations as an expandable list of groups under a collapsing
 * toolbar with a gradient background, and opens a period search when a child row is tapped. The
 * EvaluationsGroupPresenter is created either at once or, on a fresh animated start, only after
 * the shared-element enter transition ends. From then on the presenter drives the screen through
 * the EvaluationsScreen callbacks: adapter, group expansion, content or empty state, loading and
 * errors. A RESULT_OK from the search screen asks the presenter to reload. Leaving by back or home
 * first resets the toolbar and hides the toolbar and list.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import app.base.BaseActivity;

import app.binding.ExpandableListBinding3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.evaluation.EvaluationsAdapter;
import app.evaluation.EvaluationsScreen;
import app.evaluation.EvaluationsView;

import app.util3.AppSession;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.ui.profile.evaluations.search_period.SearchPeriodActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class EvaluationsGroupActivity extends BaseActivity implements EvaluationsScreen {

    private EvaluationsView presenter;
    private ExpandableListBinding3 binding49;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts window features before content is added, so this must come before
        // setContentView or the platform throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding49 = ExpandableListBinding3.inflate(getLayoutInflater());
        setContentView(binding49.getRoot());
        setSupportActionBar(binding49.toolbar);
        setupToolbar();

        // Presenter creation is deferred only on a first creation that carries "start_animated". A
        // recreated activity (non-null savedInstanceState) or a plain start builds the presenter
        // immediately in the else branch.
        if (savedInstanceState == null && getIntent().hasExtra("start_animated")) {
            Transition sharedTransition = getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) { }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Construction is posted as a separate main-thread message with a 1 ms delay,
                    // so it runs after this transition callback has returned rather than inside
                    // it.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(
                            () -> initPresenter(),
                            1
                    );
                    // Detaching the listener keeps any later callback on the same transition
                    // object from building a second presenter.
                    sharedTransition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) { onTransitionEnd(transition); }

                @Override
                public void onTransitionPause(Transition transition) { }

                @Override
                public void onTransitionResume(Transition transition) { }

                private void initPresenter() {
                    presenter = new EvaluationsGroupPresenter(
                            EvaluationsGroupActivity.this,
                            getIntent()
                    );
                }
            });
        } else {
            presenter = new EvaluationsGroupPresenter(this, getIntent());
        }

        // Returning true consumes every group click, so the list's default expand or collapse
        // never runs and groups stay as selectGroup left them.
        binding49.expandableList.setOnGroupClickListener(
            (parent, v, groupPosition, id) -> shouldHandleGroupClick(parent, v, groupPosition, id)
        );
        binding49.expandableList.setOnChildClickListener(
            (parent, v, groupPosition, childPosition, id) -> handleChildClick(parent, v, groupPosition, childPosition, id)
        );
    }

    private static boolean shouldHandleGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    /**
     * Finds the tapped Period through the list's own adapter by group and child position, then
     * opens the search screen; returning false reports the click as not handled.
     */
    private boolean handleChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        ExpandableListAdapter adapter = parent.getExpandableListAdapter();
        Period period = (Period) adapter.getChild(groupPosition, childPosition);
        openSearchPeriod(period, groupPosition);
        return false;
    }

    private void openSearchPeriod(Period period, int group) {
        Intent intent = new Intent(getContext(), SearchPeriodActivity.class);
        intent.putExtra("period", period);
        // The group's header title comes from the presenter's headers list at the same group
        // index, and "origin_type" is the presenter's fixed value.
        intent.putExtra("evaluation_title", presenter.getStateLabel(group));
        intent.putExtra("origin_type", presenter.getItemCount());
        // launcher is inherited from BaseActivity; the lambda receives the search screen's result
        // when it returns.
        launcher.launch(intent, activityResult -> onSearchResult(activityResult));
    }

    /**
     * The toolbar is reset before the default back handling, which finishes the activity with the
     * reverse shared-element transition.
     */
    @Override
    public void onBackPressed() {
        resetToolbar();
        super.onBackPressed();
    }

    /**
     * Runs only when an action bar exists: it tints the back arrow with AppUtils.primaryColor,
     * switches both scrims to a fixed color resource, and hides the toolbar and list before the
     * screen is left.
     */
    private void resetToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.vc_arrow_left, null);
            if (backArrow != null) {
                backArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backArrow);
            }
            binding49.collapsingToolbar.setStatusBarScrimColor(ContextCompat.getColor(getContext(), 2131100622));
            binding49.collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getContext(), 2131100622));
            binding49.toolbar.setVisibility(View.GONE);
            binding49.expandableList.setVisibility(View.GONE);
        }
    }

    private void onSearchResult(ActivityResult result) {
        // Only RESULT_OK reloads; any other result leaves the list as it is.
        if (result.getResultCode() == RESULT_OK) {
            presenter.showEmptyState();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            resetToolbar();
            // Finishes through the reverse shared-element transition when one was used, instead of
            // a plain finish.
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies the expanded look: the arrow and title are tinted with toolbar_menu_item, and the
     * app bar gets a two-color gradient. Both scrims use the gradient's start color, so the
     * collapsed bar matches that end of the gradient.
     */
    public void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            int gradientStart = getResources().getColor(R.color.evaluations_toolbar_gradient_start);
            int gradientEnd = getResources().getColor(R.color.evaluations_toolbar_gradient_end);

            Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.vc_arrow_left, null);
            if (backArrow != null) {
                backArrow.setColorFilter(ContextCompat.getColor(this, R.color.toolbar_menu_item), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backArrow);
            }

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // The app bar's background must be a GradientDrawable, or this cast throws
            // ClassCastException. Its orientation and colors are changed in place.
            GradientDrawable background = (GradientDrawable) binding49.appBar.getBackground();
            background.setOrientation(GradientDrawable.Orientation.BL_TR);
            background.setColors(new int[]{gradientStart, gradientEnd});
            binding49.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.toolbar_menu_item));
            binding49.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.toolbar_menu_item));
            binding49.collapsingToolbar.setStatusBarScrimColor(gradientStart);
            binding49.collapsingToolbar.setContentScrimColor(gradientStart);
            binding49.collapsingToolbar.setTitle(AppSession.getSessionString("OTHER_USERS_EVALUATIONS"));

            configureToolbar(binding49.toolbar);
        }
    }

    @Override
    public void setAdapter(EvaluationsAdapter adapter) {
        binding49.expandableList.setAdapter(adapter);
    }

    /**
     * Expands groups 0 to groupCount − 1. The presenter passes the adapter's group count, so every
     * group opens, and a count of 0 expands none.
     */
    @Override
    public void selectGroup(int groupCount) {
        for (int i = 0; i < groupCount; i++) {
            binding49.expandableList.expandGroup(i);
        }
    }

    /**
     * Puts the message on the loading overlay and shows it. The presenter routes startLoading here
     * with the "LOADING" text.
     */
    @Override
    public void showError(String errorMessage) {
        setLoadingMessage(errorMessage);
        showLoading3();
    }

    /**
     * Used by the presenter when the intent carries a numeric "identifier". It opens
     * DetailPeriodActivity with that id and origin type, then finishes this activity so back does
     * not return here.
     */
    @Override
    public void updateChildCount(int userPeriodId, int originType) {
        Intent intent = new Intent(getActivity(), DetailPeriodActivity.class);
        intent.putExtra("user_period_id", userPeriodId);
        intent.putExtra("origin_type", originType);
        startActivity(intent);
        finish();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }

    @Override
    public Context getContext() {
        // Returns the application context; the model uses it for its DbHelper and login lookups,
        // and openSearchPeriod builds its Intent with it.
        return getApplicationContext();
    }

    @Override
    public void showContent() {
        // Removes any empty view left in the header by showNoContent before showing the list
        // again.
        removeEmptyView(binding49.header);
        binding49.expandableList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoContent() {
        // Reuses an empty view already in the header, so repeated calls never stack a second one.
        // A new one fills its parent and is inserted at index 1, after the header's first child.
        EmptyView emptyView = findEmptyView(binding49.header);
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(layoutParams);

            binding49.header.addView(emptyView, 1);
        }

        emptyView.showMessage(AppSession.getSessionString("NO_PENDING_REVIEWS"), R.drawable.no_evaluation);
        binding49.expandableList.setVisibility(View.GONE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
