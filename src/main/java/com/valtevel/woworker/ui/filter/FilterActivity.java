package com.valtevel.woworker.ui.filter;

import app.base.BaseActivity;

import app.binding.ToolbarButtonBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import app.util3.AppSession;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import view.ListPresenter;
import view.ListView;

import app.filter2.BaseDataHolder;
import app.filter2.FilterType;
import app.filter2.FilterRegistry;

/**
 * Activity that displays the filter options of a list and lets the user apply or remove them.
 * It implements the ListView interface so the presenter can drive the screen.
 *
 * The filter views are added to the layout body by the presenter, and the chosen filter is
 * returned to the caller as the activity result.
 */
public class FilterActivity extends BaseActivity implements ListView {

    private ToolbarButtonBinding binding;
    /**
     * Stays null when the intent has no extras or the factory returns nothing for the type, in
     * which case no toolbar or presenter callbacks are set up.
     */
    private ListPresenter presenter;

    /**
     * Initializes the toolbar and action bar for the activity.
     */
    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The attach state picks between two toolbar styles: a plain search title, or a
            // colored pending-expenses title with a tinted bar.
            if(presenter.isAttached()) {
                setupSearchActionBar(supportActionBar);
            } else {
                setupPendingExpensesActionBar(supportActionBar);
            }
        }
    }

    /**
     * Handles click events for the "Remove Filters" button.
     */
    private void onRemoveFiltersClicked(View v) {
        presenter.showEmptyState();
    }

    /**
     * Handles click events for the "Apply Filters" button.
     */
    private void onApplyFiltersClicked(View v) {
        presenter.clearData();
    }

    private void applyActionBarStyle() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar == null) return;

        Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(
                getResources(), 2131231350, null
        );
        if (drawable != null) {
            drawable.setColorFilter(
                    androidx.core.content.ContextCompat.getColor(this, 2131100627),
                    PorterDuff.Mode.SRC_ATOP
            );
            supportActionBar.setHomeAsUpIndicator(drawable);
        }
    }

    private void setupSearchActionBar(ActionBar supportActionBar) {
        supportActionBar.setTitle(AppSession.getSessionString("SEARCH"));

        Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), 2131231350, null);
        // The value from getLayoutResId is used directly as a color int for the filter, the same
        // way the status bar and title text use it elsewhere.
        if(drawable != null) drawable.setColorFilter(presenter.getLayoutResId(), PorterDuff.Mode.SRC_ATOP);
        supportActionBar.setHomeAsUpIndicator(drawable);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void setupPendingExpensesActionBar(ActionBar supportActionBar) {
        supportActionBar.setTitle(Html.fromHtml(
                "<font color='" + AppUtils.colorToHexFromResource(FilterActivity.this, 2131100627) + "'>"+
                        AppSession.getSessionString("MY_PENDING_EXPENSES") + "</font>"
        ));

        Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), 2131231350, null);
        if(drawable != null) {
            drawable.setColorFilter(androidx.core.content.ContextCompat.getColor(this, 2131100627), PorterDuff.Mode.SRC_ATOP);
            supportActionBar.setHomeAsUpIndicator(drawable);
        }

        // The status bar and action bar background both take the presenter's value, so the two
        // surfaces always match.
        setStatusBarColor(presenter.getLayoutResId());

        supportActionBar.setBackgroundDrawable(new ColorDrawable(presenter.getLayoutResId()));
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Sets up the "Remove filters" button.
     */
    @Override
    public void showEmptyList() {
        binding.title.setText(AppSession.getSessionString("REMOVE_FILTERS"));
        binding.title.setTextColor(presenter.getLayoutResId());

        // The title view doubles as the remove-filters button; its click goes back to the
        // presenter instead of closing the screen.
        binding.title.setOnClickListener(this::onRemoveFiltersClicked);
    }

    /**
     * Returns the selected filter to the caller and closes the screen.
     *
     * @param itemDetail The filter to return.
     */
    @Override
    public void showDetail(BaseDataHolder itemDetail) {
        Bundle bundle = new Bundle();
        // The caller reads the chosen filter back under the "filter" key, so the key must stay the
        // same on both sides.
        bundle.putSerializable("filter", itemDetail);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Retrieves a view by its given ID. This method is used to find views within the layout of the filter screen.
     *
     * @param idRes The resource ID of the view to be retrieved.
     * @return The view found by the given resource ID, or null if not found.
     */
    @Override
    public View findViewById2(int idRes) {
        // Lookups are limited to the body, so only views the presenter added through showList can
        // be found; toolbar views are out of reach.
        return binding.body.findViewById(idRes);
    }

    /**
     * Adds the given views to the body of the filter screen.
     *
     * @param listView The views to add.
     */
    @Override
    public void showList(ArrayList listView) {
        // The raw list is cast element by element, so a non-View entry throws ClassCastException
        // partway through, leaving the earlier views already added.
        for (View shared : (ArrayList<View>) listView) {
            binding.body.addView(shared);
        }
    }

    /**
     * Sets the loading message and shows the loading view.
     *
     * @param message The message to display.
     */
    @Override
    public void showError(String message) {
        // Errors are shown through the loading view with the message as its text, not as a dialog.
        setLoadingMessage(message);
        showLoading();
    }

    /**
     * Passes service errors to the base error handling.
     *
     * @param e The HappyException object containing error information.
     */
    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    /**
     * Hides the loading indicator.
     */
    @Override
    public void finishLoading() {
        hideLoading();
    }

    /**
     * Sets up the "Apply filters" button.
     */
    @Override
    public void refreshList() {
        binding.button.setText(AppSession.getSessionString("APPLY_FILTERS"));

        binding.button.setColorButton(presenter.getLayoutResId());
        binding.button.setButtonClickListener(this::onApplyFiltersClicked);
    }

    /**
     * Initializes the activity and sets up the presenter and toolbar.
     *
     * @param savedInstanceState The saved instance state, if available.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ToolbarButtonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if(getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if(bundle != null) {
                FilterRegistry viewFactory = new FilterRegistry();
                // A missing "type" extra passes null to the factory; whatever it returns decides
                // whether the screen gets set up at all.
                presenter = viewFactory.getFilter((FilterType) bundle.getSerializable("type"));

                if(presenter != null) {
                    presenter.attachView(this);

                    // State is restored before loading starts and before the toolbar is built,
                    // because initToolbar reads presenter state through isAttached.
                    presenter.restoreState(bundle);
                    presenter.showLoading();

                    initToolbar();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume and re-tints the home icon, overriding whatever icon
        // initToolbar set during onCreate.
        applyActionBarStyle();
    }

    /**
     * Provides the current activity instance.
     *
     * @return The current activity instance.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Provides this activity instance as the context.
     *
     * @return The current activity instance.
     */
    @Override
    public Context getContext() {
        return this;
    }

}
