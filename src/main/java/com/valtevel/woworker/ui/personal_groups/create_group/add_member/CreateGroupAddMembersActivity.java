/*
 * Lets the user search coworkers and collect several of them in a member viewer, then either
 * returns them to the caller or passes them to the group detail screen. The presenter is created
 * with this view, restored from the intent extras and started. It then calls back to set up the
 * action button, the search bar, the list layout and member tracking. Pressing the action button
 * calls presenter.onCreateClick. Two callbacks end the flow: hideProgress returns the selection
 * with result code 111 under "members", and showSelectAreaError opens the detail screen with the
 * selection.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.add_member;

import app.base.BaseActivity;
import app.binding.MembersListBinding;
import app.coworker.group.CoworkerListView;
import app.coworker.group.GroupCreatePresenter;
import app.coworker.group.GroupCreateView;
import app.util3.AppSession;
import coworker.CoworkerCallback;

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
import com.valtevel.woworker.ui.personal_groups.create_group.detail.CreateGroupDetailActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.content.res.ResourcesCompat;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;

import ui.dialogs.DialogHelper;

public class CreateGroupAddMembersActivity extends BaseActivity implements CoworkerListView, CoworkerCallback {

    private GroupCreateView presenter;
    private MembersListBinding binding;

    private void initToolbar() {
        this.setSupportActionBar(binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(AppSession.getSessionString("ADD_COWORKERS"));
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

    @Override
    public void setupAdapter() {
        // The button starts hidden with the literal text "CONTINUE" and is shown only by
        // hideLoading. When the presenter has an area id, the text becomes the session's "ADD"
        // string.
        binding.actionButton.setText("CONTINUE");
        binding.actionButton.setVisibility(View.GONE);
        binding.actionButton.setColorButton(AppUtils.primaryColor);
        binding.actionButton.setButtonClickListener(this::onAddClick);

        if (presenter.hasAreaId()) {
            binding.actionButton.setText(AppSession.getSessionString("ADD"));
        }
    }

    @Override
    public void initSearchBar() {
        binding.searchInput.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Live search runs when the box is emptied or holds three or more characters. For
                // example, "ab" is skipped and "abc" calls searchCoworkers. Keyboard search and
                // clear use filterCoworkers instead.
                if (s.length() == 0 || (s.length() >= 3)) {
                    presenter.searchCoworkers(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.searchInput.setListener(() -> clearSearch());
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = v.getText().toString();

            presenter.filterCoworkers(text);
        }
        // Returning false leaves the action unconsumed, so its default handling still runs.
        return false;
    }

    private void clearSearch() {
        presenter.filterCoworkers("");
    }

    @Override
    public View getAnchorView() {
        return binding.titleText;
    }

    @Override
    public void showLoading() {
        // The loading state only toggles the action button: it is hidden while loading and shown
        // again afterwards.
        binding.actionButton.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        binding.actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGuestWarning() {
        DialogHelper.showErrorDialog(this, AppSession.getSessionString("WARNING"), AppSession.getSessionString("ALERT_ADD_GUEST_PUBLIC_GROUP"));
    }

    @Override
    public void showSelectAreaError() {
        Intent intent = new Intent(this.getApplicationContext(), CreateGroupDetailActivity.class);
        Bundle bundle = new Bundle();
        // The current selection goes to the detail screen under the "coworker" key, and that
        // screen's result comes back to handleResult.
        bundle.putSerializable("coworker", binding.memberViewer.getList());
        intent.putExtras(bundle);

        launcher.launch(intent, activityResult -> handleResult(activityResult));
    }

    private void onAddClick(View v) {
        presenter.onCreateClick();
    }

    @Override
    public void hideProgress() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Uses result code 111 rather than RESULT_OK and puts the selection under "members", so
        // the caller must check for that code.
        bundle.putSerializable("members", binding.memberViewer.getList());
        intent.putExtras(bundle);
        this.setResult(111, intent);
        this.finish();
    }

    @Override
    public ArrayList getSelectedCoworkers() {
        return binding.memberViewer.getList();
    }

    @Override
    public void showError(String message) {
        this.setLoadingMessage(message);
        this.showLoading3();
    }

    @Override
    public void addCoworker(Coworker coworker) {

    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void clearCoworkers() {

    }

    @Override
    public void errorService(HappyException error) {
        this.handleError(error);
    }

    @Override
    public void finishLoading() {
        this.hideLoading2();
    }

    @Override
    public void showProgress() {
        // Only installs a new vertical layout manager on the list; no progress indicator is
        // touched.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void listenMemberChanges() {
        // Registers this activity, as a CoworkerCallback, to be told of changes in the member
        // viewer.
        binding.memberViewer.setChangeStatus(this);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void addCoworkerToGroup(Coworker model) {
        binding.memberViewer.addCoworker(model);
    }

    private void handleResult(ActivityResult activityResult) {
        // Only result code 1702 from the detail screen counts: its data is passed up as RESULT_OK
        // and this screen closes. Any other code leaves the user on this screen.
        if (activityResult.getResultCode() == 1702) {
            setResult(Activity.RESULT_OK, activityResult.getData());
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MembersListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new GroupCreatePresenter(this);
        this.initToolbar();

        if (getIntent() != null) {
            // Extras may be null. restoreState runs before start, so the presenter has the
            // intent's state when it begins.
            presenter.restoreState(getIntent().getExtras());
        }
        presenter.start();
        this.hideSoftKeyboard();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item closes the screen without setting a result.
        this.finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On each resume, including the first one and the return from the detail screen, the
        // presenter is asked to run the search again.
        presenter.retrySearch();
    }

    @Override
    public void removeCoworker(Coworker model) {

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
