/*
 * The activity serves as the InviteListView of an InvitePresenter. The presenter reads the intent
 * extras and drives the list, titles, hints and loading through the view methods. It reports picks
 * and removals back through onCoworkerAdded and onCoworkerRemoved. The activity owns the selected
 * list, which the presenter reads through getSelectedCoworkers and receives on send through
 * onSelectionChanged.
 */
package com.valtevel.woworker.ui.events.invitation_coworkers;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.binding.InvitationCoworkersBinding;
import app.coworkers.CoworkerListAdapter;
import app.invite.InviteListView;
import app.invite.InvitePresenter;
import app.util3.AppSession;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import coworker.CoworkerCallback;

/**
 * Picks the coworkers invited to an event. With "new_event" (the draft AddEventActivity sends)
 * the send button creates the event with the chosen coworkers and the screen ends with RESULT_OK
 * and the created story; with "event_id" it invites to an existing event.
 */
public class InvitationCoworkerActivity extends BaseActivity implements InviteListView {

    private InvitationCoworkersBinding binding;
    private InvitePresenter presenter;
    /**
     * Raw list whose elements are cast to Coworker in showSelection and onCoworkerRemoved, so only
     * Coworker objects may go in.
     */
    private final ArrayList selectedCoworkers = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InvitationCoworkersBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        binding.list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        presenter = new InvitePresenter(this);
        // The presenter is built and given the extras before the search field asks it for its
        // watcher and clear listener, and initView runs last, once every listener is wired.
        presenter.loadArguments(getIntent().getExtras());

        binding.searchField.addTextChangedListener(presenter.getSearchWatcher());
        binding.searchField.setListener(presenter.getClearListener());
        binding.searchField.setOnEditorActionListener((v, actionId, event) -> {
            presenter.onEditorAction(v, actionId);
            // Returning false leaves the keyboard action to the field's default handling after the
            // presenter has seen it.
            return false;
        });
        AppUtils.tintEditText(binding.searchField);

        // Labels come from the session's translated strings.
        binding.sendButton.setText(AppSession.getSessionString("SEND_INVITATIONS"));
        binding.sendButton.setColorButton(AppUtils.primaryColor);
        binding.sendButton.setButtonClickListener(this::onSendClick);

        presenter.initView();
    }

    private void onSendClick(View view) {
        // The send button only hands the current selection to the presenter.
        presenter.onSelectionChanged(selectedCoworkers);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ArrayList getSelectedCoworkers() {
        return selectedCoworkers;
    }

    @Override
    public TextViewCF getSearchView() {
        // Returns the empty-result text, the same view setEmptyVisible shows and hides.
        return binding.emptyText;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.list;
    }

    @Override
    public void errorService(HappyException happyException) {
        handleError(happyException);
    }

    @Override
    public void onCoworkerAdded(Coworker coworker) {
        selectedCoworkers.add(coworker);
        showSelection();
    }

    @Override
    public void onCoworkerRemoved(Coworker coworker) {
        for (int i = 0; i < selectedCoworkers.size(); i++) {
            // Matching is by id, so a different Coworker object with the same id still matches.
            // Only the first match is removed, and the presenter is told even when none matched.
            if (((Coworker) selectedCoworkers.get(i)).getId().equals(coworker.getId())) {
                selectedCoworkers.remove(i);
                break;
            }
        }
        presenter.removeCoworker(coworker);
        showSelection();
    }

    private void showSelection() {
        StringBuilder names = new StringBuilder();
        for (Object selected : selectedCoworkers) {
            // Names are joined with a comma and a space: two picks named A and B give "A, B".
            names.append(names.length() > 0 ? ", " : "").append(((Coworker) selected).getCompleteName());
        }
        binding.selectionText.setText(names.toString());
        // The line is hidden while nothing is picked.
        binding.selectionText.setVisibility(selectedCoworkers.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refresh() {
        // A refresh asks the presenter to run the search again.
        presenter.retrySearch();
    }

    @Override
    public void setAdapter(CoworkerListAdapter coworkerListAdapter) {
        binding.list.setAdapter(coworkerListAdapter);
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        binding.emptyText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        binding.header.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSubtitle(String subtitle) {
        binding.subtitleText.setText(subtitle);
    }

    @Override
    public void setTitle(String title) {
        setToolbarTitle(title);
    }

    @Override
    public void showEmptyMessage() {
        showAlert(AppSession.getSessionString("WARNING"), AppSession.getSessionString("MANDATORY_ADD_COWORKERS_OR_ALL"));
    }

    @Override
    public void showHint(CoworkerCallback coworkerCallback, String hint) {
        // Only the text is shown; the callback argument goes unused here.
        binding.hintText.setText(hint);
    }

    /** The event was created or the invitations sent: back to the caller with the story. */
    @Override
    public void showStory(Story story) {
        Intent data = new Intent();
        data.putExtra("story", story);
        // Callers read the result under "story" with RESULT_OK, and finishing right after hands it
        // back to them.
        setResult(RESULT_OK, data);
        finish();
    }

    /** The presenter's loading texts come here, as on the other list screens. */
    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoading3();
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }
}
