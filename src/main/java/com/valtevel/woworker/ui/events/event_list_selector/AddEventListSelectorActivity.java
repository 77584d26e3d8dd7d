/*
 * Shows a searchable list whose contents and behaviour come from a presenter, and returns the item
 * the user picks to the screen that started it. The presenter is chosen by the intent's "type"
 * extra and receives the intent extras before initPresenter runs. It drives the screen back
 * through the ListView callbacks: title, loading line, add-location button and the RecyclerView it
 * fills. Text typed in the search field is forwarded to presenter.showMessage. A chosen EventType
 * finishes the screen with result code 134, and a LocationEvent finishes it with code 120,
 * including one created on AddEventLocationActivity.
 */
package com.valtevel.woworker.ui.events.event_list_selector;

import app.presenter.ListView;

import app.base.BaseActivity;

import app.binding.ListScreenBinding2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.Presenter;
import app.presenter.PresenterFactory;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.ui.events.event_map_location.AddEventLocationActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

public class AddEventListSelectorActivity extends BaseActivity implements ListView {

    /**
     * Created in onCreate before any listener or presenter callback can touch it.
     */
    private ListScreenBinding2 binding;
    /**
     * Picked by PresenterFactory from the "type" extra; every search and list action goes through
     * it.
     */
    private Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ListScreenBinding2.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        AppUtils.tintEditText(binding.searchField);

        // Keeps the soft keyboard closed when the screen opens, even though the search field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // A missing "type" extra falls back to 0, which the factory maps to its presenter.
        presenter = new PresenterFactory(this).getPresenter(getIntent().getIntExtra("type", 0));

        if (getIntent() != null) {
            presenter.onCreate(getIntent().getExtras());
        }

        // Runs after onCreate(extras) so the presenter already holds its arguments when it starts
        // loading.
        presenter.initPresenter();

        binding.list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // The IME search key sends the full term with the flag set to true, while typing sends it
        // with false.
        binding.searchField.setOnEditorActionListener(this::onSearchAction);
        // The field's own callback reloads the whole list the same way as an empty field does.
        binding.searchField.setListener(this::searchAll);
        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field resets the list; otherwise search from three characters on
                if (s.toString().length() == 0) {
                    presenter.showMessage("", false);
                } else if (s.toString().length() >= 3) {
                    presenter.showMessage(s.toString(), false);
                }
            }

        });

    }

    /**
     * Returns false, so the action is not marked consumed and the editor's default handling still
     * runs.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchTerm = v.getText().toString();
            presenter.showMessage(searchTerm, true);

        }
        return false;
    }

    private void searchAll() {
        presenter.showMessage("", false);
    }

    private void onAddLocationClick(View v) {
        openAddLocation();
    }

    /**
     * Only code 120 with data is handled, which is the code AddEventLocationActivity finishes
     * with. The location then goes through showValue, so this screen returns it to its own caller
     * under the same code.
     */
    private void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == 120 && result.getData() != null) {
            showValue((LocationEvent) result.getData().getSerializableExtra("location"));
        }
    }

    @Override
    public void hideKeyboard2() {
        // With no focused view there is no window token to hide the keyboard from.
        if(getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void showLoading(String message, boolean loadingState) {
        // The title view acts as the loading text: visible with the message while loading and
        // removed from the layout otherwise.
        if (loadingState) {
            binding.title.setVisibility(View.VISIBLE);
            binding.title.setText(message);
        } else {
            binding.title.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Passing true shows the add-location button with its session label and primary color;
        // false removes it.
        if (refreshing) {
            binding.button.setText(AppSession.getSessionString("ADD_LOCATION"));
            binding.button.setVisibility(View.VISIBLE);
            binding.button.setColorButton(AppUtils.primaryColor);
            binding.button.setButtonClickListener(this::onAddLocationClick);
        } else {
            binding.button.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitle(String title) {
        // The toolbar becomes the action bar here, so the title and the tinted back arrow are set
        // only once the presenter calls this.
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.left_arrow, null);

            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(drawable);
            }
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showError(String error) {
        setLoadingMessage(error);

        showLoading3();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.list;
    }

    @Override
    public void errorService(HappyException exception) {
        this.handleError(exception);
    }

    @Override
    public void finishLoading() {
        this.hideLoading2();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void showValue(Object value) {
        // The keyboard is hidden before any result so it does not stay open over the calling
        // screen. Values that are neither EventType nor LocationEvent leave the screen open.
        hideKeyboard2();
        if (value instanceof EventType) {
            EventType eventType = (EventType) value;

            Intent intent = new Intent();
            intent.putExtra("event_type", eventType);

            setResult(134, intent);
            finish();
        } else if (value instanceof LocationEvent) {
            LocationEvent eventLocation = (LocationEvent) value;

            Intent intent = new Intent();
            intent.putExtra("location", eventLocation);

            setResult(120, intent);
            finish();
        }

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public void openAddLocation() {
        Intent intent = new Intent(this, AddEventLocationActivity.class);
        // The result comes back through onActivityResult.
        launcher.launch(intent, this::onActivityResult);
    }

}
