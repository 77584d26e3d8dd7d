/*
 * Shows a four-field new-user form and sends what the presenter produces back to the caller as an
 * activity result. onCreate builds the binding and toolbar, creates the presenter and passes it
 * the launch extras. onResume hands the same extras to presenter.initView, which calls back into
 * this class through the view methods that build the form and set up the buttons. The save button
 * asks the presenter to validate, and the presenter reads the form through getFormValidation.
 * Delete goes through a confirm dialog, and showUserData is the only method here that finishes the
 * screen.
 */
package com.valtevel.woworker.ui.create_user;

import app.base.BaseActivity;
import app.binding.ScrollFormBinding3;
import app.createuser.CreateUserPresenter;
import app.createuser.CreateUserPresenterImpl;
import app.createuser.CreateUserView;
import app.createuser.UserFormData;
import ui.dialogs.DialogHelper;
import app.form.field.GenericFormView;
import app.util3.AppSession;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.utils.AppUtils;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

public class CreateUserActivity extends BaseActivity implements CreateUserView {

    ScrollFormBinding3 binding3;
    CreateUserPresenter presenter;

    /**
     * Fields are added in list order (name, last name, email, username), and each is prefilled
     * from the presenter's answers for that position.
     */
    private ResponseGenericFields buildFields() {
        ArrayList<GenericField> genericFields = new ArrayList<>();
        genericFields.add(new GenericField("15165665", AppSession.getSessionString("NAME"),
                0, 0, 1, "", "", this.presenter.getField1Answers(), null));
        genericFields.add(new GenericField("15165666", AppSession.getSessionString("REGISTRY_LASTNAME_PLACEHOLDER"),
                0, 0, 1, "", "", this.presenter.getField2Answers(), null));

        final GenericField field3 = new GenericField("15165667", AppSession.getSessionString("EMAIL"),
                0, 0, 1, "", "", this.presenter.getField3Answers(), null);
        // The email pattern is anchored at both ends. It needs one or more characters from the
        // listed set, an at sign, then only letters, digits, dots or hyphens, so any value with a
        // space or with no at sign fails.
        field3.setValidation("^[a-zA-Z0-9_!#$%&’*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$");
        field3.setValidationMsg(AppSession.getSessionString("INVALID_EMAIL"));
        genericFields.add(field3);

        final GenericField field4 = new GenericField("15165668", AppSession.getSessionString("USERNAME"),
                0, 0, 1, AppSession.getSessionString("MAIL_MATCHES_USERNAME"), "", this.presenter.getField4Answers(), null);
        // The username needs at least three characters, each a letter, a digit, ñ, Ñ, ç, Ç, a dot,
        // an underscore, an at sign or a hyphen. So "ab" fails and "a.b" passes.
        field4.setValidation("[a-zA-Z0-9\u00f1\u00d1\u00e7\u00c7\\._@\\-]{3,}");
        field4.setValidationMsg(AppSession.getSessionString("INVALID_USERNAME"));
        genericFields.add(field4);

        ResponseGenericFields response = new ResponseGenericFields();
        response.setGenericFields(genericFields);
        return response;
    }

    private void onSaveClick(final View view) {
        this.presenter.validateAndSubmit();
    }

    private void onDeleteClick(final View view) {
        this.presenter.showDeleteWarning();
    }

    /**
     * A delete is reported through showUserData with null data, so the caller gets RESULT_OK with
     * a null "subform" extra.
     */
    private void onDeleteConfirmed(final DialogInterface dialog, final int which) {
        this.showUserData(null);
    }

    /**
     * Errors go into the loading message and its display rather than a dialog. finishLoading,
     * through hideLoading2, is the matching call that takes it down.
     */
    @Override
    public void showError(final String message) {
        this.setLoadingMessage(message);
        this.showLoading3();
    }

    @Override
    public void showWarning(final String title, final String body) {
        final CreateUserActivity activity = this;
        // The lambda sends the dialog's listener into onDeleteConfirmed, with DELETE and CANCEL as
        // the two button labels.
        DialogHelper.showConfirmDialog(this, title, body,
                AppSession.getSessionString("DELETE"),
                AppSession.getSessionString("CANCEL"),
                (dialog, which) -> activity.onDeleteConfirmed(dialog, which));
    }

    @Override
    public void showAlert(final String title, final String body) {
        // The cast holds because getActivity returns this activity, which is a BaseActivity.
        DialogHelper.showAlertDialog((BaseActivity) this.getActivity(), title, body);
    }

    @Override
    public void showUserData(UserFormData data) {
        // The result is built on a fresh Intent, so none of the launch extras are echoed back;
        // only "subform" is returned.
        this.hideKeyboard2();
        final Intent result = new Intent();
        result.putExtra("subform", data);
        this.setResult(RESULT_OK, result);
        this.finish();
    }

    @Override
    public void setupViews() {
        final ResponseGenericFields genericFields = this.buildFields();
        final GenericFormView formView = new GenericFormView(this, genericFields, null, null);
        // This fixed id is how getFormValidation finds the form again later with findViewById.
        formView.setId(15165664);
        formView.setColorView(AppUtils.primaryColor);
        formView.addSectionsFromResponse();
        // Clearing first means a repeated call replaces the form instead of adding a second copy
        // below it.
        binding3.content.removeAllViews();
        binding3.content.addView(formView);
    }

    public void setupToolbar() {
        // This must run before getSupportActionBar can return a bar. tintNavigationIcon relies on
        // it having run in onCreate.
        this.setSupportActionBar(this.binding3.toolbar);
        final ActionBar wActionBar = this.getSupportActionBar();
        if (wActionBar != null) {
            wActionBar.setTitle(AppSession.getSessionString("NEW_USER"));
            wActionBar.setDisplayShowHomeEnabled(true);
            wActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showEditMode() {
        // Turns the secondary button into a delete button that leads to the presenter's delete
        // warning.
        this.binding3.secondaryButton.setVisibility(View.VISIBLE);
        this.binding3.secondaryButton.setText(AppSession.getSessionString("DELETE"));
        this.binding3.secondaryButton.setColorButton(AppUtils.primaryColor);
        final CreateUserActivity activity = this;
        this.binding3.secondaryButton.setButtonClickListener(view -> activity.onDeleteClick(view));
    }

    @Override
    public void hideKeyboard() {
        // Sets up the primary button as the save button; its click starts validateAndSubmit on the
        // presenter.
        this.binding3.primaryButton.setText(AppSession.getSessionString("SAVE"));
        this.binding3.primaryButton.setColorButton(AppUtils.primaryColor);
        final CreateUserActivity activity = this;
        this.binding3.primaryButton.setButtonClickListener(view -> activity.onSaveClick(view));
    }

    @Override
    public void finishLoading() {
        this.hideLoading2();
    }

    @Override
    public GenericFormValidation getFormValidation() {
        // Requires setupViews to have added the form first. Before that, findViewById returns null
        // and the buildValidation call throws.
        final GenericFormView formView = this.binding3.content.findViewById(15165664);
        return formView.buildValidation();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity, so anything that needs an activity,
        // such as a dialog, must use getActivity.
        return this.getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so pressing back does not close the screen by itself. What follows
        // is up to the presenter's submitData.
        this.presenter.submitData();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding3 = ScrollFormBinding3.inflate(getLayoutInflater());
        this.setContentView(this.binding3.getRoot());
        this.setupToolbar();
        // The presenter has to exist before restoreState here and before onResume calls initView.
        this.presenter = new CreateUserPresenterImpl(this);
        if (this.getIntent() != null) {
            this.presenter.restoreState(this.getIntent().getExtras());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.tintNavigationIcon();
        // Runs on every resume, not just the first, with the same launch extras that restoreState
        // already received.
        this.presenter.initView(this.getIntent().getExtras());
    }

    private void tintNavigationIcon() {
        final ActionBar wActionBar = this.getSupportActionBar();
        if (wActionBar != null) {
            final Drawable navigationIcon =
                    ResourcesCompat.getDrawable(this.getResources(), R.drawable.store_ic_back, null);
            if (navigationIcon != null) {
                // SRC_ATOP paints the icon's visible pixels in the primary colour and keeps its
                // transparent parts transparent.
                navigationIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                wActionBar.setHomeAsUpIndicator(navigationIcon);
            }
        }
    }
}
// END CreateUserActivity
