/*
 * A screen where the user enters an email address to request their client code again. onCreate
 * inflates the layout, creates the presenter, then sets the status bar, toolbar, email hint and
 * send listener in that order. Tapping the title view passes the field text to the presenter. This
 * screen implements the RequestScreen callbacks for loading, alerts, service errors, invalid input
 * and success. The success dialog's button closes the screen.
 */
package com.valtevel.woworker.ui.login.client_code_recover;

import app.base.BaseActivity;

import app.binding.FormWithInputBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.request.RequestScreen;
import app.request.RequestView;
import app.request.ValidatedRequestPresenter;

import java.util.Objects;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

public class ClientCodeRecoverActivity
        extends BaseActivity
        implements RequestScreen {

    private FormWithInputBinding binding;
    private RequestView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FormWithInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created before initViews, so the presenter exists by the time the send listener can
        // fire.
        presenter = new ValidatedRequestPresenter(this);
        initViews();
    }

    private void initViews() {
        setupWindow();
        setupEmailHint();
        setupListeners();
    }

    private void setupWindow() {
        setStatusBarColor(getResources().getColor(R.color.cm_primary_color));
        setupToolbar();
    }

    private void setupListeners() {
        binding.titleText.setOnClickListener(this::onSendClick);
    }

    /**
     * Takes no extras. The client code screen's recovery link opens this screen through it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ClientCodeRecoverActivity.class);
    }

    /**
     * Reads binding.toolbar, so it runs after setContentView via setupWindow. The title comes from
     * the "RECEIVE_CODE" session string.
     */
    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(AppSession.getSessionString("RECEIVE_CODE"));

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.ic_arrow_back,
                    null);

            if (upArrow != null) {
                upArrow.setColorFilter(getResources().getColor(R.color.cm_primary_color),
                        PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showError(String message) {
        setLoadingMessage(message);
        showLoading3();
    }

    @Override
    public void errorService(HappyException happyException) {
        handleError(happyException);
    }

    @Override
    public void finishLoading() {
        hideLoading2();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void showAlert(String title, String message) {
        if (!isFinishing() && !isDestroyed()) {
            hideLoading2();
            DialogHelper.showErrorDialog(this, title, message);
        }
    }

    @Override
    public void showResult() {
        DialogHelper.showMessageWithAction(
                this,
                AppSession.getSessionString("REQUEST_CLIENT_CODE_SUCCESS_TITLE"),
                AppSession.getSessionString("REQUEST_CLIENT_CODE_SUCCESS_MSG"),
                String.valueOf(R.drawable.bg_thumb_up_black),
                AppSession.getSessionString("UNDERSTOOD"),
                AppUtils.primaryColor,
                this::onUnderstoodClick);
    }

    @Override
    public void showInvalidInput() {
        showAlert(AppSession.getSessionString("FORM_ERROR_MSG"),
                AppSession.getSessionString("LOGIN_FORM_ERROR_MAIL"));
    }

    private void onSendClick(View view) {
        // Objects.requireNonNull throws a NullPointerException if the field returns null text. No
        // content check happens in this method.
        presenter.submit(Objects.requireNonNull(binding.inputField.getText()).toString());
    }

    private void onUnderstoodClick(View view) {
        // Finishes without setting a result.
        finish();
    }

    private void setupEmailHint() {
        binding.inputField.setHint(AppSession.getSessionString("EMAIL"));
    }
}
