package com.valtevel.woworker.ui.forms;

import app.base.BaseActivity;

import app.ui.options.FieldListView;
import app.ui.options.OptionsPresenter;
import app.ui.options.OptionsView;

import binding.ProductsListBinding;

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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import store.SessionStore;

/**
 * Activity that displays a list of products.
 * It allows users to search for and select products, either one or several depending on the
 * presenter, and opens child products in a nested instance of this activity.
 */
public class GenericListProductsActivity extends BaseActivity implements FieldListView {

    private ProductsListBinding binding;
	private OptionsView presenter;
    /**
     * Starts as the app primary color; setAccentColor may replace it, but the search field tint in
     * onCreate uses whichever value is current at that moment.
     */
    private int color = AppUtils.primaryColor;

    /**
     * Triggered when an action is performed on the search view.
     * It specifically handles the "Search" action to filter the list based on the query.
     *
     * @param v The TextView on which the action occurred.
     * @param actionId The ID of the action that was performed.
     * @param event The KeyEvent that triggered the action.
     * @return Always false as the event is not consumed.
     */
	private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
	        String query = v.getText().toString();
	        presenter.filter(query, true);
	    }
	    // Returning false leaves the keyboard's default handling for the search action in place.
	    return false;
	}

    /**
     * Clears the current search filter.
     */
    private void clearSearch() {
        presenter.filter("", false);
    }

    /**
     * Handles the result of a child activity based on its result code.
     *
     * @param result The result returned by the child activity.
     */
    private void handleResult(androidx.activity.result.ActivityResult result) {
        // 146 means the child screen returned a single field; 151 means it returned a selection
        // list. Both come back through SessionStore, not the result intent. The result is passed
        // up one level so nested screens unwind to the first caller.
        if (result.getResultCode() == 146) {
            GenericField child = (GenericField) SessionStore.get("type_field");
            openField(child);
        } else if (result.getResultCode() == 151) {
            ArrayList children = (ArrayList) SessionStore.get("selected_products");
            returnSelection(children);
        }
    }

    /**
     * Hides the keyboard if it is currently visible.
     */
    @Override
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Shows or hides an empty message text view contextualized by the search.
     *
     * @param message The message to display.
     * @param show True to show the message, false to hide it.
     */
    @Override
    public void showEmptyMessage(String message, boolean show) {
        if (show) {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.emptyText.setText(message);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
		}
	}

    /**
     * Returns the chosen product field to the calling activity and closes this one.
     *
     * @param child The chosen product field.
     */
    @Override
    public void openField(GenericField child) {
        hideSoftKeyboard();
        // The store is cleared first so nothing left from opening this screen, such as color or
        // child_product, travels back with the result.
        SessionStore.clear();
        SessionStore.put("type_field", child);

        // A custom result code instead of RESULT_OK; handleResult and callers check for exactly
        // 146.
        setResult(146);
        finish();
    }

    /**
     * Displays a toast message with the provided text.
     *
     * @param msg The message to display.
     */
    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the toolbar title and customizes its appearance.
     *
     * @param title The title to set.
     */
    @Override
    public void setTitle(String title) {
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setTitle(Html.fromHtml("<font color='" + AppUtils.colorToHexFromResource(GenericListProductsActivity.this, 2131100627) + "'>" + title + "</font>"));

            Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), 2131231350, null);
            if (drawable != null) {
                drawable.setColorFilter(androidx.core.content.ContextCompat.getColor(this, 2131100627), PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(drawable);
            }

            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);

			// Masking to the low 24 bits drops alpha, so the bar background is always opaque.
			// Example: 0x80FF0000 becomes "#ff0000".
			String hex = String.format("#%06x", (color & 0xffffff));
            supportActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(hex)));
            setStatusBarColor(color);
        }
    }

    /**
     * Sets the loading message and shows the loading view.
     *
     * @param error The message to display.
     */
    @Override
    public void showError(String error) {
        setLoadingMessage(error);
        showLoading();
    }

    /**
     * Gets the RecyclerView for displaying the list items.
     *
     * @return The RecyclerView instance.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    /**
     * Handles service errors that might occur during data loading.
     *
     * @param e The HappyException that occurred.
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
     * Provides the application context to the calling component.
     *
     * @return The application context.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Sets the accent color to be used in the activity.
     *
     * @param color The color to use as the accent color.
     */
    @Override
    public void setAccentColor(int color) {
        this.color = color;
    }

    /**
     * Returns the selected products to the parent activity and closes this activity.
     *
     * @param children The list of selected products.
     */
    @Override
    public void returnSelection(ArrayList children) {
        hideSoftKeyboard();
        SessionStore.clear();
        SessionStore.put("selected_products", children);

        setResult(151);
        finish();
	}

    /**
     * Initialize the activity, set up UI components, and configure the presenter.
     *
     * @param savedInstanceState The saved instance state bundle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProductsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		presenter = new OptionsPresenter(this);
        // The tint uses the color at this point, so an accent set later does not re-tint the
        // search field.
        AppUtils.tintEditTextWithColor(binding.searchView, color);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(binding.recyclerView.getContext(), DividerItemDecoration.VERTICAL));

        binding.searchView.setOnEditorActionListener(this::onEditorAction);
        binding.searchView.setListener(this::clearSearch);
        binding.searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field resets the filter, while 1–2 characters leave the list as it was;
                // filtering only starts at 3 characters. The IME search action in onEditorAction
                // filters any length and passes true instead.
                if (s.toString().length() == 0) {
                    presenter.filter("", false);
                } else if (s.toString().length() >= 3) {
                    presenter.filter(s.toString(), false);
                }
            }
        });
    }

    /**
     * Creates the options menu for this activity.
     *
     * @param menu The menu to inflate.
     * @return True to display the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689487, menu);
        return true;
    }

    /**
     * Handles selection of menu items.
     *
     * @param item The selected menu item.
     * @return The result of the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_save) {
            presenter.confirm();
        } else if (item.getItemId() == R.id.item_selectall) {
            presenter.toggleSelectAll();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Prepares the menu items before they are shown.
     *
     * @param menu The menu to prepare.
     * @return True if the menu should be displayed.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean visible = super.onPrepareOptionsMenu(menu);

        MenuItem saveItem = menu.findItem(R.id.item_save);
        MenuItem selectAllItem = menu.findItem(R.id.item_selectall);

        // Both icons are tinted only when both exist; if either one is missing, neither gets
        // tinted.
        if (saveItem.getIcon() != null && selectAllItem.getIcon() != null) {
            saveItem.getIcon().setColorFilter(getResources().getColor(2131100627), PorterDuff.Mode.SRC_ATOP);
            selectAllItem.getIcon().setColorFilter(getResources().getColor(2131100627), PorterDuff.Mode.SRC_ATOP);
        }

        // onCreateOptionsMenu can run before the presenter exists, so in that case the items keep
        // their visibility from the menu layout.
        if (presenter != null) {
            saveItem.setVisible(presenter.isMultiSelect());
            selectAllItem.setVisible(presenter.isSelectAllEnabled());
        }
        return visible;
    }

    /**
     * Opens a child level of products in a new instance of this activity.
     *
     * @param parent The product field that is passed on as the type field.
     * @param pickListParentId The child product to open.
     * @param parentTree The products selected so far.
     */
    @Override
    public void openChildOptions(GenericField parent, GenericField pickListParentId, ArrayList parentTree) {
        Intent intent = new Intent(getContext(), GenericListProductsActivity.class);
        // SessionStore stands in for intent extras, and clearing it here drops anything left from
        // earlier, so the child screen only sees these four keys.
        SessionStore.clear();
        SessionStore.put("color", color);
        SessionStore.put("type_field", parent);
        SessionStore.put("child_product", pickListParentId);
        SessionStore.put("selected_products", parentTree);

        // The result is only a code; its data is read from SessionStore in handleResult, which
        // assumes the child stored it just before finishing.
        launcher.launch(intent, result -> handleResult(result));
    }

    /**
     * Provides access to the current activity instance.
     *
     * @return This activity instance.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
