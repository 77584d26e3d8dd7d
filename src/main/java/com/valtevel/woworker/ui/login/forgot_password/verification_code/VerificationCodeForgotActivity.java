/*
 * Runs the screen where the user types a password-reset verification code. It inflates the form
 * layout, sets up the toolbar and creates the presenter from the launching intent, then sends taps
 * on the verify view to the presenter. The presenter and interactor call back through the
 * ForgotVerificationView methods. showClient restyles the screen with the client's colour, logo
 * and text, showError and finishLoading show and hide the loading overlay, and
 * showVerificationResult opens ChangePasswordActivity. When that screen returns RESULT_OK, this
 * one also finishes with RESULT_OK, so success passes back to whoever launched it.
 */
package com.valtevel.woworker.ui.login.forgot_password.verification_code;

import app.base.BaseActivity;

import app.binding.FormLayoutBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseForgotVerification;
import com.valtevel.woworker.ui.login.forgot_password.change_password.ChangePasswordActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.content.res.ResourcesCompat;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

import designsystem.theme.ThemeSeed;

import app.forgot.ForgotPasswordView;

import app.forgot.ForgotVerificationView;

import androidx.activity.result.ActivityResult;

public class VerificationCodeForgotActivity extends BaseActivity implements ForgotVerificationView {

    private FormLayoutBinding binding;

    private ForgotPasswordView presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FormLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The status bar starts with a fixed resource colour; showClient later replaces it with
        // the client's colour when a client extra is present.
        setStatusBarColor(getResources().getColor(2131099725));

        setupToolbar();

        // The presenter constructor calls showClient at once, and that touches binding and the
        // action bar, so the layout and toolbar must be set up before this line.
        presenter = new VerificationCodePresenter(this, getIntent());

        binding.inputText.setHint(AppSession.getSessionString("CODE_CODE_PLACEHOLDER"));

        binding.titleText.setText(AppSession.getSessionString("VERIFY"));
        // The title text view is the verify button; its background is also the one showClient
        // tints.
        binding.titleText.setOnClickListener(this::onVerifyClicked);
    }

    /**
     * Only RESULT_OK is passed on and closes this screen; any other result leaves it open so the
     * user can enter another code.
     */
    private void onChangePasswordResult(ActivityResult r) {
        if (r.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void onVerifyClicked(View v) {
        Editable codeEditable = binding.inputText.getText();
        // A null Editable is ignored, but empty text is passed on and then rejected by the
        // presenter's validation with an alert.
        if (codeEditable != null) {
            presenter.showMessage(codeEditable.toString());
        }
    }

    @Override
    public void showAlert(String title, String message) {
        // Showing a dialog on an activity that is finishing or destroyed has no window to attach
        // to, so the alert is dropped then.
        if (!isFinishing() && !isDestroyed()) {
            DialogHelper.showAlert(this, title, message);
        }
    }

    @Override
    public void showError(String msg) {
        // Despite its name, this shows the loading overlay with the given text; the presenter's
        // startLoading routes here.
        setLoadingMessage(msg);
        showLoading3();
    }

    @Override
    public void finishLoading() {
        hideLoading3();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void showVerificationResult(ResponseForgotVerification responseVerification, String email, String code) {
        // The code comes from the Bundle that the interactor sent with its request, and the client
        // comes from the presenter's intent extras.
        Intent intent = new Intent(getApplicationContext(), ChangePasswordActivity.class);
        intent.putExtra("responseVerification", responseVerification);
        intent.putExtra("email", email);
        intent.putExtra("client", presenter.getClient());
        intent.putExtra("code", code);
        // The result of the launched screen arrives in onChangePasswordResult.
        launcher.launch(intent, this::onChangePasswordResult);
    }

    @Override
    public void showClient(ResponseClientCode client) {
        if(client != null) {
            // Color.parseColor expects a colour string such as "#FF0000" and throws
            // IllegalArgumentException on text it cannot parse.
            int clientColor = Color.parseColor(client.getColor());
            // The colour is kept in a static field and fed to ThemeSeed, so later screens that
            // read them use the same colour.
            AppUtils.primaryColor = clientColor;

            ThemeSeed.INSTANCE.setSeed(AppUtils.primaryColor);

            Drawable drawableBack = ResourcesCompat.getDrawable(getResources(), 2131231350, null);
            if (drawableBack != null) {
                drawableBack.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(drawableBack);
                }
            }

            setStatusBarColor(AppUtils.primaryColor);
            // An empty logo string falls back to the logo resource bundled for the client.
            if(TextUtils.isEmpty(client.getLogo())){
                storage.id(binding.iconImage).image(client.getLogoResource());
            }else{
                storage.id(binding.iconImage).image(client.getLogo(), true, true);
            }
            binding.iconImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The layout's default text stays unless the client supplies non-empty forgot2 text.
            if(client.getCustomText() != null && !TextUtils.isEmpty(client.getCustomText().getForgot2())) {
                binding.customText.setText(client.getCustomText().getForgot2());
            }

            Drawable btnBackground = binding.titleText.getBackground();
            btnBackground.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * The back arrow is tinted with the fixed colour here; showClient sets a client-tinted arrow
     * afterwards.
     */
    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(AppSession.getSessionString("VERIFY"));
            Drawable drawableBack = ResourcesCompat.getDrawable(getResources(), 2131231350, null);
            if (drawableBack != null) {
                drawableBack.setColorFilter(getResources().getColor(2131099725),
                        PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawableBack);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes without setting a result, so the caller gets RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
