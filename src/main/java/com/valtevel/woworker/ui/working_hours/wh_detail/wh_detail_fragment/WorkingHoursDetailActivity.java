/*
 * Shows a list of working-hours intervals whose data is driven by a WorkingHoursDetailPresenter
 * built in onCreate from the launching intent. The presenter receives this activity both as its
 * WorkingHoursDetailView and as its WorkingHoursView, and these callbacks fill the list, toggle
 * the empty state, stop the refresh spinner, set the title and route errors. Pull-to-refresh hands
 * the presenter its own current status again. A scroll listener gated by loadMoreEnabled reacts to
 * reaching the end of the list. Back navigation and openPlannedRegister both pass the presenter's
 * current status onward under the same extra key.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import app.base.BaseActivity;

import app.binding.ConstraintToolbarBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import workinghours2.IntervalsView;

import app.workinghours.adapter.WorkingHoursListContract;

import app.workinghours3.WorkingHoursView;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.ui.working_hours.wh_planned_register.PlannedRegisterActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WorkingHoursDetailActivity extends BaseActivity implements
        WorkingHoursDetailView,
        WorkingHoursView {

    private ConstraintToolbarBinding binding;
    /**
     * Starts true so the first scroll to the end can trigger; the listener sets it false when it
     * fires and only setHasMorePages sets it again.
     */
    private boolean loadMoreEnabled = true;
    private IntervalsView presenter;

    @Override
    public RecyclerView getRecyclerView() {
        return binding.contentLayout.list;
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public void setHasMorePages(boolean b) {
        this.loadMoreEnabled = b;
    }

    @Override
    public void showEmptyState(boolean b) {
        // Exactly one of the list and the empty content view is visible after each call.
        if (b) {
            binding.contentLayout.list.setVisibility(View.GONE);
            binding.contentLayout.content.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.list.setVisibility(View.VISIBLE);
            binding.contentLayout.content.setVisibility(View.GONE);
        }
    }

    /**
     * Refresh works by feeding the presenter's current status back into setWorkingHoursStatus, so
     * it does whatever that setter does for an unchanged status.
     */
    private void refreshData() {
        presenter.setWorkingHoursStatus(
                presenter.getWorkingHoursStatus()
        );
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; the intents in this class use
        // getActivity instead.
        return getApplicationContext();
    }

    @Override
    public void onBackPressed() {
        // Returns the latest status to the caller
        Intent intent = new Intent();
        // Depends on presenter, which exists only once onCreate has run.
        intent.putExtra("working_hours_status", presenter.getWorkingHoursStatus());

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ConstraintToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.contentLayout.list.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Gets the launching intent instead of an arguments Bundle, with null for the navigator
        // and arguments.
        presenter = new WorkingHoursDetailPresenter(this, this, null, null, getIntent());

        binding.contentLayout.refreshLayout.setColorSchemeColors(AppUtils.primaryColor);
        // Registered after the presenter is assigned because refreshData dereferences it.
        binding.contentLayout.refreshLayout.setOnRefreshListener(this::refreshData);

        // Requests the next page when scrolling down reaches the end of the list
        binding.contentLayout.list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls are checked.
                if (dy > 0) {
                    int pastVisibleItems = recyclerView.getLayoutManager().getChildCount();
                    int totalItemsCount = recyclerView.getLayoutManager().getItemCount();
                    // pastVisibleItems holds the attached child count and visibleItemsCount holds
                    // the first visible position.
                    int visibleItemsCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // Example: 5 children attached, first visible position 15, 20 items in total
                    // gives 5 + 15 = 20 >= 20, so it fires; at first visible position 14 it does
                    // not.
                    if (loadMoreEnabled && pastVisibleItems + visibleItemsCount >= totalItemsCount) {
                        // Cleared first so later scroll events do nothing until
                        // setHasMorePages(true) re-arms it.
                        loadMoreEnabled = false;
                        if(!presenter.isListEmpty()) {
                            presenter.clearList();
                            ((WorkingHoursListContract) recyclerView.getAdapter()).setLoading(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onStatusLoaded(ResponseWorkingHoursStatus status) {
        presenter.setWorkingHoursStatus(status);
    }

    @Override
    public void onIntervalSelected(Interval interval) {
        // NO ACTION
    }

    @Override
    public void openPlannedRegister() {
        Intent intentFormService = new Intent(getActivity(), PlannedRegisterActivity.class);
        intentFormService.putExtra("working_hours_status", presenter.getWorkingHoursStatus());
        startActivity(intentFormService);
    }

    @Override
    public void setToolbarTitle(String title) {
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Upper-cases only the first character; the title must be at least one character long
            // or substring throws.
            actionBar.setTitle(title.substring(0, 1).toUpperCase() + title.substring(1));
            Drawable indicator = getResources().getDrawable(2131231350);
            indicator.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            actionBar.setHomeAsUpIndicator(indicator);

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
    }

    @Override
    public void onDialogDismissed() {

    }

    @Override
    public void showError(String message) {
        // The message is shown through the loading overlay rather than a separate error view.
        setLoadingMessage(message);
        showLoading();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void hideRefreshing() {
        binding.contentLayout.refreshLayout.setRefreshing(false);
    }
}
