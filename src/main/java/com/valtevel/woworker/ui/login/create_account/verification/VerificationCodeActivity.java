/*
 * Collects a verification code for a new account and opens RegisterUserActivity once the server
 * accepts it. VerificationCodePresenterImpl reads the email and client from the intent and calls
 * showClientInfo during construction, so the screen is themed before onCreate returns. A tap on
 * the label submits the code, and success arrives as navigateToRegister. A RESULT_OK from the
 * registration screen closes this one with the same result.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import app.base.BaseActivity;

import app.binding.FormFieldsBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.content.res.ResourcesCompat;

import designsystem.theme.ThemeSeed;

import com.androidquery.AQuery;

import androidx.activity.result.ActivityResult;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

public class VerificationCodeActivity extends BaseActivity
        implements VerificationCodeView {

    private FormFieldsBinding binding;
    private VerificationCodePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FormFieldsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setStatusBarColor(getResources().getColor(R.color.black));

        // The toolbar must be set up before the presenter, because its constructor calls
        // showClientInfo. That call replaces the black back arrow and status bar with the client
        // colour; in the reverse order, black would win.
        setupToolbar();
        presenter = new VerificationCodePresenterImpl(this, getIntent());

        binding.input.setHint(AppSession.getSessionString("CODE_CODE_PLACEHOLDER"));
        binding.label.setText(AppSession.getSessionString("VERIFY"));

        // The label view acts as the verify button, and showClientInfo tints its background.
        binding.label.setOnClickListener(this::onVerifyClick);
    }

    private void handleResult(ActivityResult ac) {
        // Only RESULT_OK, sent when registration succeeds, closes this screen. Leaving
        // registration by the up button returns RESULT_CANCELED and keeps the code form open.
        if (ac.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void onVerifyClick(View v) {
        presenter.verifyCode(binding.input.getText().toString());
    }

    @Override
    public void showClientInfo(ResponseClientCode client) {


        // With no client in the intent, the screen keeps the black toolbar and status bar set in
        // onCreate.
        if (client != null) {

            // Writes the static AppUtils.primaryColor and theme seed, which RegisterUserActivity
            // overwrites later. Color.parseColor throws IllegalArgumentException on a malformed
            // colour string.
            AppUtils.primaryColor = Color.parseColor(client.getColor());
            ThemeSeed.INSTANCE.setSeed(AppUtils.primaryColor);

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_arrow_left, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setHomeAsUpIndicator(drawable);
                }
            }
            setStatusBarColor(AppUtils.primaryColor);

            // An empty logo URL falls back to getLogoResource; otherwise the URL is loaded with
            // memory and file caching.
            if (TextUtils.isEmpty(client.getLogo())) {
                AQuery imageLoader = storage.id(binding.icon);
                imageLoader.image(client.getLogoResource());
            } else {
                AQuery imageLoader = storage.id(binding.icon);
                imageLoader.image(client.getLogo(), true, true);
            }
            binding.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


            // The counter text is replaced only when the client's custom text has a non-empty
            // getRegister2 value.
            if ((client.getCustomText() != null) && (!TextUtils.isEmpty(client.getCustomText().getRegister2()))) {
                binding.counter.setText(client.getCustomText().getRegister2());
            }

            binding.label.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        }
    }

    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(AppSession.getSessionString("REGISTRY"));

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_arrow_left, null);

            if (drawable != null) {
                drawable.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                supportActionBar.setHomeAsUpIndicator(drawable);
            }
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoadingDialog();
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void navigateToRegister(ResponseRegisterVerification verification, String email) {
        Intent intent = new Intent(getApplicationContext(), RegisterUserActivity.class);
        // These keys must match those read in RegisterUserPresenter.showExtras; the response
        // objects travel as Serializable extras.
        intent.putExtra("responseVerification", verification);
        intent.putExtra("email", email);
        intent.putExtra("client", presenter.getClient());
        // The registration screen's result is delivered to handleResult.
        launcher.launch(intent, this::handleResult);
    }

    @Override
    public void finishLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void showAlert(String title, String msg) {
        // No dialog is shown on a finishing or destroyed activity, and the loading dialog is
        // hidden first so it does not cover the alert.
        if (!isFinishing() && !isDestroyed()) {
            hideLoadingDialog();
            DialogHelper.showErrorDialog(this, title, msg);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing without setResult hands the caller RESULT_CANCELED.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }
}
