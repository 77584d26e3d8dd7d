/*
 * Shows ticket categories as a two-column grid under a collapsing toolbar and hands the loading
 * and rendering to a presenter that calls back into this activity through ListCategoriesView. When
 * the intent carries "start_animated" on a fresh launch, the presenter is created and started only
 * after the shared element enter transition ends. Otherwise it is created at once and started from
 * onResume. Leaving through back or the up arrow first restyles the toolbar and hides the grid,
 * then finishes.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import app.base.BaseActivity;

import app.binding.CollapsingToolbarBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.customviews.ColorUtils;

import screen.ScreenUtils;

import app.util3.AppSession;
import app.util3.ContextUtils;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class ListCategoriesActivity extends BaseActivity implements ListCategoriesView {

    private ListCategoriesPresenter presenter;

    private CollapsingToolbarBinding binding;

    /**
     * The width of the screen minus a 12 dp margin, split evenly across the columns in
     * addCategoryView.
     */
    private int contentWidth;
    private int columnCount;

    /**
     * Shared by the back key and the up arrow. It re-tints the up arrow with
     * AppUtils.primaryColor, swaps both scrim colours and hides the toolbar and grid before the
     * activity finishes. Without an action bar it returns at once and changes nothing, the scrims
     * included.
     */
    private void applyBackStyle() {
        ActionBar mainActionBar = getSupportActionBar();

        if (null == mainActionBar) {
            return;
        }

        Resources resources = getResources();
        Drawable upArrow = resources.getDrawable(2131231350);

        upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        mainActionBar.setHomeAsUpIndicator(upArrow);

        binding.collapsingToolbar.setStatusBarScrimColor(ColorUtils.getColor(getContext(), 2131100622));

        binding.collapsingToolbar.setContentScrimColor(ColorUtils.getColor(getContext(), 2131100622));

        binding.toolbar.setVisibility(View.GONE);
        binding.gridLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The restyle runs before the super call, which finishes after the transition.
        applyBackStyle();

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before any content is added, so this has to come
        // before setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = CollapsingToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        // For example, on a screen 1080 px wide where 12 dp comes to 36 px, this is 1044, so each
        // cell in addCategoryView is 1044 / 2 = 522 px wide.
        contentWidth = ScreenUtils.getScreenWidth(this) - ContextUtils.dpToPx(12);
        columnCount = getColumnCount();
        binding.gridLayout.setColumnCount(columnCount);
        binding.gridLayout.setRowCount(2);

        setupToolbar();

        // A recreated activity has no enter transition to wait for, so the listener is only set up
        // on a fresh animated launch.
        if (savedInstanceState == null && getIntent().hasExtra("start_animated")) {
            // Categories are loaded once the shared element transition has finished
            android.transition.Transition sharedTransition = getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(new android.transition.Transition.TransitionListener() {
                @Override
                public void onTransitionStart(android.transition.Transition transition) {

                }

                @Override
                public void onTransitionEnd(android.transition.Transition transition) {
                    // Posting defers creating and starting the presenter to a later main-loop
                    // message, so it runs after this transition callback has returned.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter = new ListCategoriesPresenterImpl(ListCategoriesActivity.this, getIntent());
                            presenter.start();
                        }
                    }, 1);

                    // Removing the listener means it fires only once, even though a cancel also
                    // routes here.
                    sharedTransition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(android.transition.Transition transition) {
                    // A cancelled transition still loads the categories; otherwise the screen
                    // would stay empty.
                    onTransitionEnd(transition);
                }

                @Override
                public void onTransitionPause(android.transition.Transition transition) {

                }

                @Override
                public void onTransitionResume(android.transition.Transition transition) {

                }
            });
        }
        else {
            // Only created here; the first start() comes from onResume, which runs after onCreate.
            // On the animated path the presenter is still null at onResume, so start() runs once,
            // from the transition callback.
            presenter = new ListCategoriesPresenterImpl(this, getIntent());
        }
    }

    private int getColumnCount() {
        return 2;
    }

    @Override
    public void openTicketTabs(TypeTicket typeTicket) {
        Intent intent = new Intent(ListCategoriesActivity.this, TabsTicketsActivity.class);
        intent.putExtra("type_ticket", typeTicket);

        // Passes the same colour resource that setupToolbar uses as the first gradient stop and
        // the scrim.
        intent.putExtra("color", getResources().getColor(2131100588));

        startActivity(intent);
    }

    /**
     * Runs only when an action bar exists. The app bar background must be a GradientDrawable, or
     * the cast throws; its colours are set as a bottom-left to top-right gradient between two
     * colour resources.
     */
    public void setupToolbar() {
        Resources resources = getResources();
        Drawable upArrow = resources.getDrawable(2131231350);

        upArrow.setColorFilter(ColorUtils.getColor(this, 2131100627), PorterDuff.Mode.SRC_ATOP);

        ActionBar mainActionBar = getSupportActionBar();

        if (null != mainActionBar) {
            mainActionBar.setHomeAsUpIndicator(upArrow);
            mainActionBar.setDisplayShowHomeEnabled(true);
            mainActionBar.setDisplayHomeAsUpEnabled(true);

            GradientDrawable gradient = (GradientDrawable) binding.appBar.getBackground();
            gradient.setOrientation(GradientDrawable.Orientation.BL_TR);

            gradient.setColors(new int[]{getResources().getColor(2131100588), getResources().getColor(2131100589)});

            binding.collapsingToolbar.setCollapsedTitleTextColor(ColorUtils.getColor(this, 2131100627));
            binding.collapsingToolbar.setExpandedTitleColor(ColorUtils.getColor(this, 2131100627));

            binding.collapsingToolbar.setStatusBarScrimColor(getResources().getColor(2131100588));

            binding.collapsingToolbar.setContentScrimColor(getResources().getColor(2131100588));

            binding.collapsingToolbar.setTitle(AppSession.getSessionString("REQUESTS"));

            configureToolbar(binding.toolbar);
        }
    }

    /**
     * Restarts loading each time the screen returns, so the cached categories are shown again and
     * a fresh request is sent.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            applyBackStyle();

            // Finishing after the transition lets the shared element animate back, where a plain
            // finish would not; returning true marks the up item as handled.
            supportFinishAfterTransition();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public GridLayout getContainer() {
        return binding.gridLayout;
    }

    @Override
    public void addCategoryView(LinearLayout view) {
        // The width is fixed at contentWidth / columnCount, and the height follows each view's own
        // content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(contentWidth / columnCount, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        binding.gridLayout.addView(view);
    }

    @Override
    public void showError(String message) {
        // The presenter's startLoading routes its message here, so it appears through the base
        // loading UI.
        setLoadingMessage(message);
        showLoading();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    /**
     * Returns the application context, which the presenter hands to the interactor for its
     * database and login lookups; views are built with getActivity instead.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * showContent and showEmpty each make one of the empty-state layout and the grid visible and
     * hide the other.
     */
    @Override
    public void showContent() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.gridLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.gridLayout.setVisibility(View.GONE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
