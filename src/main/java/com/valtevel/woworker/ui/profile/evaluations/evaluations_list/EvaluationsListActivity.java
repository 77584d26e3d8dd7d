/*
 * Shows evaluation periods grouped under expandable headers and decides what a tap on a period
 * does. onCreate builds the layout and toolbar, then creates the presenter, whose constructor
 * already calls back into showHeader, collapseHeader or openDetail. The first load
 * (presenter.restore) runs at once, or only after the shared-element enter transition ends or is
 * cancelled when this is a fresh launch with the "start_animated" extra. After that the presenter
 * drives showList, showEmpty, showAdapter and expandGroups. A refresh result code from the detail
 * screen triggers a reload.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import app.base.BaseActivity;

import app.binding.ExpandableListBinding3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import app.evaluation2.EvaluationListAdapter;

import app.util3.AppSession;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.content.res.ResourcesCompat;

import androidx.core.view.ViewCompat;

import ui.dialogs.DialogHelper;

public class EvaluationsListActivity extends BaseActivity implements EvaluationsListView {

    /**
     * View binding inflated in onCreate before the presenter exists; every view callback below
     * reads its widgets.
     */
    private ExpandableListBinding3 binding;

    /**
     * Built in onCreate from this activity and its launch intent; it holds the loaded data and
     * decides what the list shows.
     */
    private EvaluationsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Content transitions must be requested before setContentView adds content, otherwise the
        // window rejects the request.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = ExpandableListBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        // The binding and support action bar must already be set here, because the presenter's
        // constructor calls showHeader, which configures getSupportActionBar() and the collapsing
        // toolbar.
        presenter = new EvaluationsListPresenter(this, getIntent());

        // A recreated activity does not replay the enter transition, so it loads straight away;
        // only a first launch with "start_animated" waits for the transition.
        if (savedInstanceState == null && getIntent().hasExtra("start_animated")) {
            Transition sharedTransition = getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(new Transition.TransitionListener() {
                private void runPresenterLoad() {
                    presenter.restore();
                }

                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The load is posted to the main looper with a 1 ms delay instead of running
                    // inside the transition callback, and the listener removes itself so later
                    // transitions do not load again.
                    handler.postDelayed(this::runPresenterLoad, 1);
                    sharedTransition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    // A cancelled transition is treated as a finished one, so the list still loads
                    // when the animation is interrupted.
                    onTransitionEnd(transition);
                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
        } else {
            presenter.restore();
        }

        // Returning true marks group clicks as handled, so tapping a header never collapses it;
        // groups are opened only through expandGroups.
        binding.expandableList.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        binding.expandableList.setOnChildClickListener(this::onChildClick);
    }

    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                 int childPosition, long id) {
        ExpandableListAdapter adapter = parent.getExpandableListAdapter();
        // The cast relies on the list's adapter being the EvaluationListAdapter that the presenter
        // passed to showAdapter.
        EvaluationListAdapter periodAdapter = (EvaluationListAdapter) adapter;

        final Period period = (Period) periodAdapter.getChild(groupPosition, childPosition);

        // With an evaluated user id from the intent, every period opens its detail whatever its
        // state; the state checks below apply only to the user's own list.
        if (presenter.isEvaluatedUser()) {
            openDetail(period.getId(), presenter.getOriginType(), presenter.isEvaluatedUser());
        } else {
            // state 4: finished evaluation
            if (period.getState() == 4) {
                // A finished period without a report URL only gets an alert; with a URL the user
                // confirms first and openReport opens it.
                if (TextUtils.isEmpty(period.getReportUrl())) {
                    String title = "";
                    String message = AppSession.getSessionString("EVALUATION_FINISHED");
                    showAlert(title, message);
                } else {
                    DialogHelper.showOkCancelDialog(this, "",
                            AppSession.getSessionString("SHOW_REPORT"),
                            AppSession.getSessionString("OPEN"),
                            AppSession.getSessionString("CANCEL"),
                            (dialog, which) -> openReport(period, dialog, which));
                }
            // state 5: canceled evaluation
            } else if (period.getState() == 5) {
                String title = "";
                String message = AppSession.getSessionString("EVALUATION_CANCELED");
                showAlert(title, message);
            } else {
                // Any other state opens the detail screen, whose result returns through
                // handleResult.
                openDetail(period.getId(), presenter.getOriginType(), presenter.isEvaluatedUser());
            }
        }

        // Returning false leaves the child click unconsumed for the ExpandableListView.
        return false;
    }

    private void openReport(Period period, DialogInterface dialog, int which) {
        // Reached only when the report URL is non-empty; ACTION_VIEW lets the system choose an app
        // to show it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(period.getReportUrl()));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The toolbar is reset before super.onBackPressed, so the list and toolbar are hidden while
        // the exit transition runs.
        resetToolbar();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button applies the same toolbar reset as back, then finishes with the
            // shared-element exit transition.
            resetToolbar();
            supportFinishAfterTransition();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Acts only on the user's own list: it tints the up arrow with the primary color, sets both
     * scrims to the background scrim color and hides the toolbar and list. Evaluated-user screens
     * keep the look set in showHeader.
     */
    private void resetToolbar() {
        if (!presenter.isEvaluatedUser()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                Drawable upArrow = ResourcesCompat.getDrawable(getResources(),
                        R.drawable.ic_baseline_arrow_back_24, null);
                if (null != upArrow) {
                    upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(upArrow);
                }
            }
            binding.collapsingToolbar.setStatusBarScrimColor(androidx.core.content.ContextCompat.getColor(getContext(),
                    R.color.scrim_color_background));
            binding.collapsingToolbar.setContentScrimColor(androidx.core.content.ContextCompat.getColor(getContext(),
                    R.color.scrim_color_background));

            binding.toolbar.setVisibility(View.GONE);
            binding.expandableList.setVisibility(View.GONE);
        }
    }

    private void handleResult(androidx.activity.result.ActivityResult result) {
        // result code sent back by the period detail when the list has to be refreshed
        if (result.getResultCode() == 141) {
            // reload asks the repository for fresh data; the list is repopulated only if the
            // response differs from the cached copy.
            presenter.reload();
        }
    }

    /**
     * Picks the gradient colors and default title by origin type, then swaps in the EVALUATIONS_OF
     * text when a name is given. For example, 206 with a null name keeps MY_EVALUATIONS and the
     * client colors, while any other type with a non-empty name gets the group colors and the
     * formatted EVALUATIONS_OF title.
     */
    @Override
    public void showHeader(int originType, String name) {
        int initialColor;
        int finalColor;

        String title;
        // 206: the user's own evaluations
        if (originType == 206) {
            initialColor = getResources().getColor(R.color.btn_evaluation_back_client_1);
            finalColor = getResources().getColor(R.color.btn_evaluation_back_client_2);
            title = AppSession.getSessionString("MY_EVALUATIONS");
        } else {
            initialColor = getResources().getColor(R.color.btn_evaluation_back_group_1);
            finalColor = getResources().getColor(R.color.btn_evaluation_back_group_2);
            title = AppSession.getSessionString("OTHER_USERS_EVALUATIONS");
        }

        // TextUtils.isEmpty treats null as empty, so a missing evaluated_name extra keeps the
        // default title.
        if (!TextUtils.isEmpty(name)) {
            String format = AppSession.getSessionString("EVALUATIONS_OF");
            title = AppUtils.replaceXxxPlaceholder(format, String.valueOf(name));
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_baseline_arrow_back_24, null);
            if (null != upArrow) {
                upArrow.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The app bar background must be a GradientDrawable or this cast fails; its colors are
        // replaced in place, running bottom-left to top-right from initialColor to finalColor.
        GradientDrawable draw = (GradientDrawable) binding.appBar.getBackground();
        draw.setOrientation(GradientDrawable.Orientation.BL_TR);
        draw.setColors(new int[]{initialColor, finalColor});

        binding.collapsingToolbar.setCollapsedTitleTextColor(androidx.core.content.ContextCompat.getColor(this,
                R.color.white));
        binding.collapsingToolbar.setExpandedTitleColor(androidx.core.content.ContextCompat.getColor(this,
                R.color.white));
        // Both scrims take the gradient's first color, so the collapsed bar and status bar area
        // use that color.
        binding.collapsingToolbar.setStatusBarScrimColor(initialColor);
        binding.collapsingToolbar.setContentScrimColor(initialColor);
        binding.collapsingToolbar.setTitle(title);
        this.setupToolbar(binding.toolbar);
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; the repository and the detail intent
        // are built from it, while the adapter is built from getActivity().
        return getApplicationContext();
    }

    @Override
    public void expandGroups(int groupCount) {
        // Expands groups 0 to groupCount - 1; a count of 0 expands nothing.
        for (int i = 0; i < groupCount; i++) {
            binding.expandableList.expandGroup(i);
        }
    }

    @Override
    public void showError(String message) {
        // The text becomes the loading indicator's message; the presenter's startLoading sends its
        // dialog text here.
        setLoadingMessage(message);
        showLoading();
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public void openDetail(int userPeriodId, int originType, boolean previousEvaluations) {
        Intent intent = new Intent(getContext(), DetailPeriodActivity.class);
        intent.putExtra("user_period_id", userPeriodId);
        intent.putExtra("previous_evaluations", previousEvaluations);
        intent.putExtra("origin_type", originType);
        // The result comes back through handleResult, which reloads the list on the refresh code.
        launcher.launch(intent, result -> handleResult(result));
    }

    @Override
    public void showAlert(String title, String message) {
        // Skips the dialog when the activity is finishing or destroyed, so no alert is attached to
        // a screen that is going away.
        if (!isFinishing() && !isDestroyed()) {
            DialogHelper.showErrorDialog(this, title, message);
        }
    }

    @Override
    public void showList() {
        // Removes any empty view that showEmpty added before the list is shown again.
        removeEmptyView(binding.header);
        binding.expandableList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        EmptyView emptyView = findEmptyView(binding.header);
        // The empty view is created only when findEmptyView returns none and is inserted as the
        // header's second child; later calls reuse it and only refresh its message.
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            binding.header.addView(emptyView, 1);
        }

        emptyView.showMessage(AppSession.getSessionString("NO_EVALUATIONS"), R.drawable.ic_evaluation_30);
        // Hiding the list leaves the empty view as the visible content until showList runs.
        binding.expandableList.setVisibility(View.GONE);
    }

    @Override
    public void showAdapter(EvaluationListAdapter adapter) {
        binding.expandableList.setAdapter(adapter);
    }

    @Override
    public void collapseHeader() {
        // The presenter calls this when an evaluated user id is present; turning off nested
        // scrolling stops the scroll view from driving the app bar.
        binding.appBar.setExpanded(false);
        ViewCompat.setNestedScrollingEnabled(binding.scrollView, false);
    }

    @Override
    public Activity getActivity() {
        // Gives the presenter the activity itself, which it uses to build the adapter.
        return this;
    }
}
