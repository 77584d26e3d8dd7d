/*
 * Shows the user periods of one evaluation period as a searchable list and lets the user open one
 * in a detail screen. The activity only renders and forwards input. A presenter built in onCreate
 * owns the data: it reads the cached response, asks for a fresh one, and calls back here to set
 * the adapter, switch between list and header, and show loading or errors. Typing in the search
 * field, the keyboard's search action, the clear button, swipe-to-refresh and the filter menu item
 * each lead into a different presenter method. A result from the detail screen may trigger a
 * reload.
 */
package com.valtevel.woworker.ui.profile.evaluations.search_period;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseActivity;
import app.binding.RecyclerScreenBinding;
import app.util3.AppSession;
import app.userperiod.PeriodListView;
import app.userperiod.PeriodScreenView;
import app.userperiod.UserPeriodAdapter;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class SearchPeriodActivity extends BaseActivity implements PeriodScreenView {
    private RecyclerScreenBinding binding;
    private MenuItem searchItem;
    private PeriodListView presenter;
    /**
     * Whether the state filter from the menu item is on; the presenter reads it through
     * isSearchVisible, and only toggleFilterIcon flips it.
     */
    private boolean filterActive = false;

    /**
     * Swipe-to-refresh handler; showEmptyState makes the presenter fetch the period's list from
     * the server again rather than clear anything.
     */
    private void reloadData() {
        this.presenter.showEmptyState();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is the keyboard's search action
        if (actionId == 3) {
            String search = v.getText().toString();
            // The presenter filters by this text and, when exactly one row matches, opens that row
            // straight away.
            this.presenter.showMessage(search);
        }

        // Returning false leaves the action unconsumed, so the field's default handling still
        // runs.
        return false;
    }

    /**
     * Called by the field's clear control; the presenter rebuilds the list from the full response
     * with the now-empty search.
     */
    private void onSearchCleared() {
        this.presenter.onDataUpdated();
    }

    @Override
    public boolean isSearchVisible() {
        return filterActive;
    }

    /**
     * Swaps the menu icon and flips filterActive together, so the icon always matches the flag; a
     * newly set drawable carries no tint, so the color filter is applied again afterwards.
     */
    private void toggleFilterIcon() {
        if (filterActive) {
            searchItem.setIcon(2131231181);
            filterActive = false;
        } else {
            searchItem.setIcon(2131231182);
            filterActive = true;
        }
        searchItem.getIcon().setColorFilter(getResources().getColor(2131100627), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public ClearableEditText getSearchField() {
        return binding.searchInput;
    }

    @Override
    public void setAdapter(UserPeriodAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public void showStatus(String status) {
        // Installs the toolbar as the action bar, then styles its title, up arrow and background.
        this.setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is wrapped in an HTML font tag so it takes the resource color.
            actionBar.setTitle(Html.fromHtml("<font color='" + AppUtils.colorToHexFromResource(this, 2131100627) + "'>" + status + "</font>"));
            Drawable backArrow = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), 2131231350, null);
            if (backArrow != null) {
                backArrow.setColorFilter(androidx.core.content.ContextCompat.getColor(this, 2131100627), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backArrow);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            int colorInt = androidx.core.content.ContextCompat.getColor(this, 2131100584);
            // Masking with 0xFFFFFF drops the alpha byte, so the six-digit hex parses as an opaque
            // color; for example 0x80FF0000 becomes "#ff0000".
            String colorHex = String.format("#%06x", 16777215 & colorInt);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorHex)));
            setStatusBarColor(getResources().getColor(2131100584));
        }

    }

    @Override
    public void showError(String error) {
        // The presenter's startLoading routes here, so the text appears as the message of the
        // loading UI.
        this.setLoadingMessage(error);
        this.showLoading();
    }

    @Override
    public void restoreScreenState(Bundle extras) {
        // The presenter's extras carry the user period id and origin type, plus the period and
        // evaluated user ids for rows that have no id.
        Intent intent = new Intent(this, DetailPeriodActivity.class);
        intent.putExtras(extras);
        this.launcher.launch(intent, result -> this.handleResult(result));
    }

    private void handleResult(androidx.activity.result.ActivityResult result) {
        // Only result code 141 from the detail screen triggers a fresh fetch; any other result
        // leaves the list as it is.
        if (result.getResultCode() == 141) {
            this.presenter.showEmptyState();
        }

    }

    @Override
    public void errorService(HappyException ex) {
        this.handleError(ex);
    }

    @Override
    public void finishLoading() {
        this.hideLoading();
    }

    @Override
    public Context getContext() {
        // The interactor builds its database helper and its login lookup from this context.
        return this.getApplicationContext();
    }

    @Override
    public void showSearch() {
        // The presenter's clearList calls this after it has loaded the cached list.
        this.binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            return this.onEditorAction(v, actionId, event);
        });
        this.binding.searchInput.setListener(() -> {
            this.onSearchCleared();
        });
        this.binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters the list, so the results follow each keystroke.
                SearchPeriodActivity.this.presenter.onDataUpdated();
            }
        });
    }

    /**
     * Despite the name, this shows the list and hides the header; the presenter calls it when the
     * list has rows.
     */
    @Override
    public void showLoadingIndicator() {
        this.binding.headerLayout.setVisibility(View.GONE);
        this.binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the header and hides the list; used when no rows remain after filtering.
     */
    @Override
    public void hideLoadingIndicator() {
        this.binding.headerLayout.setVisibility(View.VISIBLE);
        this.binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK (-1) to the caller before closing.
        this.setResult(-1);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerScreenBinding.inflate(getLayoutInflater());
        this.setContentView(binding.getRootLayout());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity());
        this.binding.recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), linearLayoutManager.getOrientation());
        this.binding.recyclerView.addItemDecoration(dividerItemDecoration);
        this.presenter = new SearchPeriodPresenter(this);
        // restoreState must run before clearList, because clearList and every later fetch read the
        // period it takes from the extras.
        if (this.getIntent() != null) {
            this.presenter.restoreState(this.getIntent().getExtras());
        }

        // Loads the cached list, starts a server fetch and wires the search field listeners.
        this.presenter.clearList();
        binding.refreshLayout.setColorSchemeColors(AppUtils.primaryColor);
        binding.refreshLayout.setOnRefreshListener(() -> this.reloadData());

        AppUtils.tintEditText(binding.searchInput);
        binding.searchInput.setHint(AppSession.getSessionString("SEARCH"));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(2131689477, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The flag is read before toggleFilterIcon flips it. When the filter was on, refreshList
        // shows the full list narrowed by the search text. When it was off, getPeriods keeps only
        // rows in states 0, 1 or 3.
        if (item.getItemId() == R.id.filter) {
            if (this.isSearchVisible()) {
                this.presenter.refreshList();
            } else {
                this.presenter.getPeriods();
            }

            this.toggleFilterIcon();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean prepare = super.onPrepareOptionsMenu(menu);
        // Caches the menu item for toggleFilterIcon and tints its current icon each time the menu
        // is prepared.
        searchItem = menu.findItem(R.id.filter);
        searchItem.getIcon().setColorFilter(getResources().getColor(2131100627), PorterDuff.Mode.SRC_ATOP);
        return prepare;
    }

}
