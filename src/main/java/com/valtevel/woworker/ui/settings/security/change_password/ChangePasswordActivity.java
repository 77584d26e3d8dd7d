/*
 * Runs the password-change screen as the passive view of a ChangePasswordPresenter. onCreate
 * inflates the layout, builds the presenter with this activity, sets up the toolbar and then calls
 * initForm, so the layout must exist before the presenter calls back. The presenter calls
 * showPasswordRules to wire the submit button, reads the three getters on submit, and ends with
 * closeScreen or one of the error methods.
 */
package com.valtevel.woworker.ui.settings.security.change_password;

import app.base.BaseActivity;

import app.binding.ScreenLoginBinding;

import passwordchange.ChangePasswordFormView;
import passwordchange.ChangePasswordPresenter;
import passwordchange.ChangePasswordView;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordFormView {

    private ScreenLoginBinding binding;
    /**
     * Built in onCreate with this activity as its view; it receives initForm and onSubmit.
     */
    private ChangePasswordView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScreenLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter is created after setContentView because its callbacks write to binding
        // views.
        presenter = new ChangePasswordPresenter(this);
        setupToolbar();
        presenter.initForm();
    }

    public void setupToolbar() {
        Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);
        setToolbarTitleColored(AppSession.getSessionString("CHANGE_PASSWORD"), AppUtils.primaryColor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPasswordLevel(int level) {
        // A level of 0 or below changes nothing; level 2, for example, shows the session string
        // PASSWORD_LEVEL_2.
        if (level > 0) {
            binding.titleText.setText(AppSession.getSessionString("PASSWORD_LEVEL_" + level));
            binding.titleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPasswordRules() {
        binding.actionButton.setColorButton(AppUtils.primaryColor);
        // Submitting hands control to the presenter, which pulls the field values through the
        // getters below.
        binding.actionButton.setButtonClickListener(v -> presenter.onSubmit());
        binding.actionButton.setText(AppSession.getSessionString("CHANGE"));
    }

    @Override
    public String getCurrentPassword() {
        // A null text becomes an empty string, so the presenter never receives null.
        return binding.passwordField.getText() != null ? binding.passwordField.getText().toString() : "";
    }

    @Override
    public String getNewPassword() {
        // The new password is read from the confirmField view.
        return binding.confirmField.getText() != null ? binding.confirmField.getText().toString() : "";
    }

    @Override
    public String getRepeatPassword() {
        return binding.repeatField.getText() != null ? binding.repeatField.getText().toString() : "";
    }

    @Override
    public void clearErrors() {
        // Clearing errors only re-tints the fields; their text stays as typed.
        AppUtils.tintEditText(binding.passwordField);
        AppUtils.tintEditText(binding.confirmField);
        AppUtils.tintEditText(binding.repeatField);
    }

    @Override
    public void closeScreen() {
        // Tapping OK on the success dialog finishes the activity.
        DialogHelper.showOkDialog(this, "", AppSession.getSessionString("PASSWORD_CHANGED"), getString(android.R.string.ok), (dialog, which) -> finish());
    }

    @Override
    public void showError(String msg) {
        setLoadingMessage(msg);
        showLoading3();
    }

    @Override
    public void showAlert(String title, String message) {
        DialogHelper.showErrorDialog(this, title, message);
    }

    @Override
    public void errorService(HappyException cause) {
        handleError(cause);
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }
}
