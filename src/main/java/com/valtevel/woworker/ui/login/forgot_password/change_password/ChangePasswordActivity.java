/*
 * Shows the new-password form of the forgot-password flow and forwards user actions to
 * ChangePasswordPresenterImpl, which it holds as a LoadingView. The presenter calls back through
 * ScreenCallbacks to show the loading overlay, alerts, the client logo and the password-level
 * hint, and to close the screen. onCreate must inflate the binding before it builds the presenter,
 * because the presenter's constructor already calls showEdited and showBadgeCount on this
 * activity. A successful change ends the screen with RESULT_OK so that the caller can close as
 * well.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import app.base.BaseActivity;

import app.binding.FormInputBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.androidquery.AQuery;

import app.util3.AppSession;

import app.callback3.LoadingView;
import app.callback3.ScreenCallbacks;

import ui.dialogs.DialogHelper;

public class ChangePasswordActivity extends BaseActivity implements ScreenCallbacks {

    private FormInputBinding binding;
    private LoadingView presenter;

    /**
     * Reads both fields as typed and hands them to the presenter, which validates them.
     * passwordInput holds the new password and emailInput is the field used for the repeat.
     */
    private void onSubmitClicked(View v) {
        String password = binding.passwordInput.getText().toString();
        String passwordRepeat = binding.emailInput.getText().toString();
        presenter.showMessage(password, passwordRepeat);
    }

    public void setupActionBar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(AppSession.getSessionString("FORGOT_TITLE"));
            Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_back, null);
            if (backArrow != null) {
                backArrow.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backArrow);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showError(String text) {
        // Sets the message of the inherited loading overlay and shows it; the presenter routes its
        // startLoading text here.
        setLoadingMessage(text);
        showLoading3();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void showEmptyState() {
        // Reached after the server accepts the change; RESULT_OK lets the launching screen finish
        // its own part of the flow.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }

    @Override
    public void showAlert(String title, String body) {
        // Skips the dialog when the activity is finishing or destroyed, since a dialog cannot be
        // shown on such an activity.
        if (!isFinishing() && !isDestroyed()) {
            hideLoading2();
            DialogHelper.showErrorDialog(this, title, body);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FormInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(getResources().getColor(R.color.primary));
        setupActionBar();
        presenter = new ChangePasswordPresenterImpl(this, getIntent());

        binding.passwordInput.setHint(AppSession.getSessionString("PASSWORD"));
        binding.emailInput.setHint(AppSession.getSessionString("REPEAT_PASSWORD"));
        binding.titleText.setText(AppSession.getSessionString("FORGOT_ACCOUNT_BUTTON"));
        binding.titleText.setOnClickListener(this::onSubmitClicked);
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
    public void showEdited(String url) {
        // Loads the logo URL from the verification extra into iconImage through the inherited
        // storage helper.
        storage.id(binding.iconImage).image(url, true, true);
    }

    @Override
    public void showBadgeCount(int levelPassword) {
        // Only a positive level shows the hint. For example, level 2 reads the session string
        // PASSWORD_LEVEL_2, while a level of 0 or less leaves the subtitle as laid out.
        if (levelPassword > 0) {
            binding.subtitleText.setText(AppSession.getSessionString("PASSWORD_LEVEL_" + levelPassword));
            binding.subtitleText.setVisibility(View.VISIBLE);
        }
    }
}
