/*
 * Android screen that lists meeting rooms grouped by area in an expandable list, lets the user
 * filter them with a search field, and returns the chosen room to the caller. onCreate inflates
 * the layout, creates the presenter and calls its start method. start asks this view to attach its
 * listeners and then begins loading. Search actions, clear events, child taps and dialog
 * confirmations are forwarded to the presenter. The presenter calls back through the
 * SelectorMeetingRoomView methods to set the adapter, expand groups, show progress or dialogs, and
 * finish with a result.
 */
package com.valtevel.woworker.ui.personal_groups.selector_meeting_room;

import app.base.BaseActivity;

import contract.SelectorMeetingRoomView;

import contract.SelectorMeetingRoomContract;

import app.binding.ClearableListBinding;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.content.res.ResourcesCompat;

import meetingroom2.MeetingRoomExpandableAdapter;

import common.StringProvider;

import ui.dialogs.DialogHelper;

public class SelectorMeetingRoomActivity extends BaseActivity implements SelectorMeetingRoomView {

    private ClearableListBinding binding;

    private SelectorMeetingRoomContract presenter;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringProvider.getString("VIRTUAL_MEETING_ROOMS"));
            // If the drawable is not found, the default up indicator stays in place; otherwise it
            // is tinted with the app's primary colour.
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), 2131231350, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    // region > Callback Listeners (Form lambda to implementations)

    private boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        // Only the keyboard's search action starts filtering. Returning false leaves the event
        // unconsumed, so the editor's default handling still runs.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            String term = view.getText().toString();
            presenter.onSearch(term, true);
        }
        return false;
    }

    private void onSearchCleared() {
        // Clearing the field resets the filter to an empty string, which the presenter treats as
        // showing every group.
        presenter.onSearch("", false);
    }

    private boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        presenter.onChildClick(groupPosition, childPosition);
        // Returning false lets the list carry out its default child-click handling after the
        // presenter has reacted.
        return false;
    }

    /**
     * Reached from the callback passed in confirmEnter; the room comes from the lambda's capture,
     * not from the dialog arguments.
     */
    private void onConfirmEnter(MeetingRoom room, DialogInterface dialog, int which) {
        presenter.joinRoom(room);
    }

    // endregion

    // region -- SelectorMeetingRoomView --

    @Override
    public void finishWithMeetingRoom(MeetingRoom meetingRoom) {
        Intent data = new Intent();
        Bundle extras = new Bundle();

        extras.putSerializable("meeting_room", meetingRoom);
        data.putExtras(extras);
        // A caller must check result code 156 and the "meeting_room" extra to read the chosen
        // room; finish then closes the screen.
        setResult(156, data);
        finish();
    }

    @Override
    public void setListeners() {
        AppUtils.tintEditText(binding.searchField);
        binding.searchField.setOnEditorActionListener(this::onEditorAction);
        binding.searchField.setListener(this::onSearchCleared);
    }

    @Override
    public void setChildClickListener() {
        binding.list.setOnChildClickListener(this::onChildClick);
    }

    public SelectorMeetingRoomActivity getActivity() {
        return this;
    }

    @Override
    public void showError(String message) {
        // Used for both progress text and messages. The text becomes the loading message and the
        // overlay is shown until finishLoading hides it.
        setLoadingMessage(message);
        showLoading();
    }

    @Override
    public void confirmEnter(String message, MeetingRoom room) {
        DialogHelper.showOkCancelDialog(
                getActivity(),
                "",
                message,
                StringProvider.getString("ACCEPT"),
                StringProvider.getString("CANCEL"),
                (dialog, which) -> onConfirmEnter(room, dialog, which)
        );
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void expandGroups(int groups) {
        // Opens every group from 0 up to the count, so each area's rooms are visible after every
        // refresh, including filtered ones.
        for (int i = 0; i < groups; i++) {
            binding.list.expandGroup(i);
        }
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public Context getContext() {
        // Returns the application context, so the interactor and the login lookup built from it do
        // not hold on to this activity.
        return getApplicationContext();
    }

    @Override
    public void setAdapter(MeetingRoomExpandableAdapter adapter) {
        binding.list.setAdapter(adapter);
    }

    @Override
    public void showInfoDialog(String title, String message) {
        DialogHelper.showErrorDialog(this, title, message);
    }

   // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ClearableListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter must exist before start runs, because start calls setListeners and
        // setChildClickListener, whose lambdas forward events to it.
        presenter = new SelectorMeetingRoomPresenter(this);

        setupToolbar();
        presenter.start();
    }
}
