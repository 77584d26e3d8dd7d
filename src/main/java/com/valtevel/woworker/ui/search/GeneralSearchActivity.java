/*
 * Hosts a general search screen whose logic lives in SearchPresenter. The activity renders what
 * the presenter sends and forwards user input. onCreate restores presenter state from the intent
 * extras, sets up the toolbar and starts the search. Typed searches, word removal and clearing set
 * the area flag to false and push text through setSearchText. The empty-state button instead calls
 * performSearch, which sets the flag to true and calls onQueryChanged. Results and the image grid
 * replace each other in the same content layout, and the refresh item is visible only when the
 * presenter has results.
 */
package com.valtevel.woworker.ui.search;

import app.base.BaseActivity;

import binding.SearchBinding;

import app.search.GroupedSearchListView;
import app.search.ImageGridView;
import app.search.TextSelectionListener;
import app.util3.AppSession;

import search.SearchPageView;
import search.SearchPresenter;
import search.SearchView;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.content.res.ResourcesCompat;

public class GeneralSearchActivity extends BaseActivity implements TextSelectionListener, SearchPageView, View.OnClickListener {


    private MenuItem searchMenuItem;
    private SearchView presenter;
    private SearchBinding binding;
    /**
     * Kept so setTitle can change the title after setupToolbar. It stays null if the theme
     * supplies no action bar.
     */
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new SearchPresenter(this);
        if (getIntent() != null) {
            // Passes the extras to the presenter even when the intent carries none.
            presenter.restoreState(getIntent().getExtras());
        }

        setupToolbar();

        presenter.startSearch();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_general_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh is handed to the presenter, and the event still goes to the superclass, whose
        // result is returned.
        if (item.getItemId() == R.id.menu_action_refresh) {
            presenter.refresh();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean prepareOptionsMenu = super.onPrepareOptionsMenu(menu);
        // searchMenuItem is stored before updateIcon and updateMenuVisibility run, because setIcon
        // and the visibility check use it. onResultsReady invalidates the menu so this runs again
        // after each result set.
        searchMenuItem = menu.findItem(R.id.menu_action_refresh);

        presenter.updateIcon();

        updateMenuVisibility();

        return prepareOptionsMenu;
    }

    private boolean onEditorAction(TextView view, int i, KeyEvent event) {
        // Only the keyboard search action starts a search. Returning false lets the editor's
        // default handling continue.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            presenter.setAreaChanged(false);

            String text = view.getText().toString();
            presenter.setSearchText(text);
        }

        return false;
    }

    @Override
    public void onResultsReady() {
        // Invalidating makes the framework call onPrepareOptionsMenu again, which refreshes the
        // icon and visibility.
        invalidateOptionsMenu();
    }

    private void onClearSearch() {
        presenter.setAreaChanged(false);
        presenter.setSearchText("");
    }

    private void updateMenuVisibility() {
        searchMenuItem.setVisible(presenter.hasResults());
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(presenter.getTitle());

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_left, null);
            if (upArrow != null) {
                // The arrow is tinted with the app primary color. It is set only when the drawable
                // is found.
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setElevation(0);

        }
    }

    @Override
    public void onTextSelected(String suggestion) {
        binding.searchEditText.setText(suggestion);
    }

    @Override
    public void setTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void showError(String error) {
        setLoadingMessage(error);
        showLoadingDialog();
    }

    @Override
    public void openFilterDialog(ImageGridView view) {
        binding.contentLayout.removeAllViews();
        binding.contentLayout.addView(view);
    }

    @Override
    public void hideEmptyState() {
        if (presenter != null) {
            // Runs the search again with the current text in the field.
            presenter.setSearchText(binding.searchEditText.getText().toString());
        }
    }

    @Override
    public void onTextRemoved(String word) {
        presenter.setAreaChanged(false);
        presenter.setSearchText(word);
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        hideLoadingDialog();
    }

    @Override
    public void setMoreVisible(boolean visible) {
        EmptyView emptyView;
        // Reuses an EmptyView already in the root layout, or adds a full-size one. It then shows
        // the no-results message and hides the content layout.
        if ((emptyView = findEmptyView(binding.getRoot())) == null) {
            emptyView = new EmptyView(getActivity());

            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(lp);

            binding.getRoot().addView(emptyView);
        }

        emptyView.showMessage(AppSession.getSessionString("NO_RESULTS_FOUND"), R.drawable.ic_search_empty_page);
        // The search button is added only when visible is true. A false value does not hide a
        // button that is already shown; showEmptyView does that.
        if (visible) {
            emptyView.showSearchButton(this);
        }

        binding.contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        AppUtils.tintEditText(binding.searchEditText);
        binding.searchEditText.setOnEditorActionListener(this::onEditorAction);
        binding.searchEditText.setListener(this::onClearSearch);

    }


    @Override
    public void setIcon(int icon) {
        // Expects onPrepareOptionsMenu to have stored searchMenuItem already.
        searchMenuItem.setIcon(icon);
        searchMenuItem.getIcon().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

    }


    @Override
    public void hideLoading() {
        // Undoes setMoreVisible by removing the empty view and showing the content layout again.
        removeEmptyView(binding.getRoot());
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    public void performSearch(final String query) {
        if (presenter != null) {
            // The area flag is set to true here, whereas typed searches set it to false. The query
            // then goes to onQueryChanged rather than setSearchText.
            presenter.setAreaChanged(true);
            presenter.onQueryChanged(query);
        }
    }

    @Override
    public void onClick(View v) {
        // The empty view's search button sends the literal "EMPTY_VIEW" as its query.
        performSearch("EMPTY_VIEW");
    }

    @Override
    public void showAdapter(GroupedSearchListView adapter) {
        binding.contentLayout.removeAllViews();
        binding.contentLayout.addView(adapter);
    }

    @Override
    public void showEmptyView() {
        // Expects an empty view to be in the layout already, as setMoreVisible adds one.
        EmptyView emptyView = findEmptyView(binding.getRoot());
        emptyView.hideSearchButton();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, whereas the filter screen returns the application context.
        return this;
    }
}
