/*
 * Lets the user search coworkers and pick one, returning the pick to the caller as the activity
 * result. The presenter is built with this view, restored from the intent extras and asked to
 * load. It then calls back to set up the search box, the list layout, error and loading states,
 * and the selection. Search text goes to the presenter through filterConversation, whose second
 * argument is true for explicit actions (keyboard search, clear) and false for live typing.
 */
package com.valtevel.woworker.ui.personal_groups.create_conversation;

import app.base.BaseActivity;
import app.binding.MembersListBinding;
import app.util3.AppSession;
import coworkers.ConversationPresenter;
import coworkers.ConversationPresenterImpl;
import coworkers.ConversationView;

import androidx.appcompat.app.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.AppUtils;

import androidx.core.content.res.ResourcesCompat;

public class CreateConversationActivity extends BaseActivity implements ConversationView {

    private ConversationPresenter presenter;
    private MembersListBinding binding;

    private void initToolbar() {
        this.setSupportActionBar(binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(AppSession.getSessionString("COWORKERS"));
            Drawable arrow;
            arrow = ResourcesCompat.getDrawable(this.getResources(), R.drawable.arrow_back, null);
            if (arrow != null) {
                arrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrow);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Returns false so the action is not consumed and its default handling still runs after
     * filtering.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = v.getText().toString();

            presenter.filterConversation(text, true);
        }
        return false;
    }

    private void clearSearch() {
        // Clearing resets the filter with an empty query and counts as an explicit action, like a
        // keyboard search.
        presenter.filterConversation("", true);
    }

    @Override
    public View getAnchorView() {
        return binding.titleText;
    }

    @Override
    public void showError(String message) {
        this.setLoadingMessage(message);
        this.showLoading();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void finishLoading() {
        this.hideLoading();
    }

    @Override
    public void refresh() {
        // Replaces the layout manager with a new vertical one, so the list is laid out anew.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MembersListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new ConversationPresenterImpl(this);
        // Extras may be null when the intent carries none, and restoreState receives that value as
        // is.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        presenter.loadConversation();
        this.initToolbar();
        this.hideSoftKeyboard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow, closes the screen without setting a result.
        this.finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setSearchText(String text) {
        AppUtils.tintEditText(binding.searchInput);
        // The text is set before the listeners are attached, so restoring a query does not trigger
        // a live filter.
        binding.searchInput.setText(text);
        binding.searchInput.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing filters live only when the box is emptied or holds at least three
                // characters. For example, "ab" triggers nothing, "abc" filters with "abc", and
                // deleting back to "" resets the filter.
                if (s.length() == 0) {
                    presenter.filterConversation("", false);
                } else {
                    if (s.length() >= 3) {
                        presenter.filterConversation(s.toString(), false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.searchInput.setListener(() -> clearSearch());
    }

    @Override
    public void onCoworkerSelected(Coworker model) {
        Intent intent = new Intent();
        // The coworker is returned under the "coworker" key with RESULT_OK, so the caller must
        // read that key. The activity then closes.
        intent.putExtra("coworker", model);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void showList() {
        // Hides the member viewer's list and counter and the action button in the shared members
        // layout.
        binding.memberViewer.setListVisible(false);
        binding.actionButton.setVisibility(View.GONE);
        binding.memberViewer.setCounterVisible(false);

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
