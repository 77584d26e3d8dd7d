/*
 * The form is built in code, not from a layout, and a GroupCreationPresenter drives it. The
 * presenter restores its state from the intent extras, loads what the form needs and calls back to
 * fill the members, the private option and the image name. Pressing Create calls submit, which
 * reads the trimmed name, the description and the check box through the getters. showArea ends the
 * screen with the created group.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.util3.AppSession;
import groupcreation.GroupCreationPresenter;
import groupcreation.GroupCreationScreen;

/**
 * Names a new personal group made of the members chosen before (the "coworker" extra), with its
 * description and, where the company allows both, whether it is private. The created group goes
 * back to the caller under "group" with result code 1702.
 */
public class CreateGroupDetailActivity extends BaseActivity implements GroupCreationScreen {

    private GroupCreationPresenter presenter;
    private EditText nameInput;
    private EditText descriptionInput;
    private CheckBox privateCheck;
    private TextView privateMessage;
    private TextView membersText;
    private TextView imageName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(AppSession.getSessionString("CREATE_GROUP"));

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp of padding in pixels: at density 2 it is 32.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        nameInput = new EditText(this);
        nameInput.setHint(AppSession.getSessionString("CHANGE_GROUP_NAME"));
        descriptionInput = new EditText(this);
        descriptionInput.setHint(AppSession.getSessionString("CHANGE_GROUP_DESCRIPTION"));
        privateCheck = new CheckBox(this);
        privateCheck.setText(AppSession.getSessionString("PRIVATE_GROUP"));
        privateMessage = new TextView(this);
        imageName = new TextView(this);
        membersText = new TextView(this);
        Button createButton = new Button(this);
        createButton.setText(AppSession.getSessionString("CREATE"));
        // The lambda reads presenter only when tapped, and presenter is assigned further down in
        // onCreate, before any tap can happen.
        createButton.setOnClickListener(view -> presenter.submit());
        // The order of addView is the order on screen, top to bottom.
        content.addView(nameInput);
        content.addView(descriptionInput);
        content.addView(privateCheck);
        content.addView(privateMessage);
        content.addView(imageName);
        content.addView(membersText);
        content.addView(createButton);
        ScrollView scroll = new ScrollView(this);
        // A ScrollView takes a single child, so the LinearLayout wraps the whole form.
        scroll.addView(content);
        setContentView(scroll);

        presenter = new GroupCreationPresenter(this);
        presenter.restoreState(getIntent().getExtras());
        // State from the extras is restored before the initial load starts.
        presenter.loadInitialData();
    }

    @Override
    public String getGroupName() {
        // Trimmed, so "  Team  " gives "Team" and a name of spaces alone gives an empty string.
        return nameInput.getText().toString().trim();
    }

    @Override
    public String getDescription() {
        return descriptionInput.getText().toString().trim();
    }

    @Override
    public boolean isPersonalGroupChecked() {
        // When the box is hidden it still reports its state, which stays unchecked unless it was
        // set earlier.
        return privateCheck.isChecked();
    }

    @Override
    public void showCoworkers(ArrayList coworkers) {
        // The MEMBERS header comes first, then each name on its own line. A null list leaves only
        // the header, and every element is cast to Coworker.
        StringBuilder names = new StringBuilder(AppSession.getSessionString("MEMBERS"));
        if (coworkers != null) {
            for (Object coworker : coworkers) {
                names.append('\n').append(((Coworker) coworker).getName());
            }
        }
        membersText.setText(names);
    }

    /** Where both kinds of group may be made the box is offered; else the message says which. */
    @Override
    public void setPersonalGroupOption(boolean value, String message) {
        privateCheck.setVisibility(value ? View.VISIBLE : View.GONE);
        privateMessage.setText(message);
        // TextUtils.isEmpty also treats null as empty, so a null message hides the line.
        privateMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showImageName(String name) {
        imageName.setText(name);
    }

    @Override
    public void showArea(CompanyArea companyArea) {
        Intent data = new Intent();
        data.putExtra("group", companyArea);
        // Finishing right after setResult delivers the group to the caller.
        setResult(1702, data);
        finish();
    }

    @Override
    public void showLoading4() {
        showLoading3();
    }

    @Override
    public void hideProgress() {
        hideLoading2();
    }

    @Override
    public void onDataLoaded() {
        // Focus goes to the name field once the data is in, as it is the first field to fill.
        nameInput.requestFocus();
    }

    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoading3();
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public android.app.Activity getActivity() {
        // Both methods return the activity itself, which serves as the presenter's Activity and
        // Context.
        return this;
    }

    @Override
    public android.content.Context getContext() {
        return this;
    }
}
