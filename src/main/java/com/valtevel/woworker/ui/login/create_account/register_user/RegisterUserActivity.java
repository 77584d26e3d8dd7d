/*
 * Shows the final registration form, pre-filled from the verification result passed in the
 * launching intent, and hands its input to RegisterUserPresenter. The presenter reads the extras
 * and pushes logo, colour, names and password level back through onRegisterSuccess and
 * showVerificationResult. A tap on the title validates getFormData and submits it. Request
 * progress returns as showError (the loading dialog with a message) and finishLoading, and success
 * arrives as showLoading, which ends the screen with RESULT_OK for the caller.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import app.base.BaseActivity;

import app.binding.MultiFieldFormBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import app.register.LoadingView;
import app.register.RegisterVerificationView;

import app.util3.AppSession;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import androidx.core.content.res.ResourcesCompat;

import designsystem.theme.ThemeSeed;

import com.androidquery.AQuery;

import java.util.HashMap;

import ui.dialogs.DialogHelper;

public class RegisterUserActivity extends BaseActivity implements RegisterVerificationView {

    private MultiFieldFormBinding binding;
    private LoadingView presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MultiFieldFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setStatusBarColor(getResources().getColor(R.color.black));

        setupToolbar();

        // The presenter builds its repository from getContext and attaches itself there, so it
        // must exist before showExtras and clearErrors run.
        presenter = new RegisterUserPresenter(this);

        if (getIntent() != null) {
            // Extras must be stored before clearErrors, which fills the form only when a
            // verification object was read here.
            presenter.showExtras(getIntent().getExtras());
        }

        presenter.clearErrors();

        binding.title.setText(AppSession.getSessionString("REGISTER"));
        binding.inputA.setHint(AppSession.getSessionString("NAME"));
        binding.inputB.setHint(AppSession.getSessionString("REGISTRY_LASTNAME_PLACEHOLDER"));
        binding.inputC.setHint(AppSession.getSessionString("PASSWORD"));
        binding.inputD.setHint(AppSession.getSessionString("REPEAT_PASSWORD"));

        // The title view doubles as the submit button; applyColor tints its background with the
        // client colour.
        binding.title.setOnClickListener(this::onRegisterClick);

    }

    private void onRegisterClick(View v) {


        // Validates the four fields and sends the registration request only when no message
        // results; otherwise an alert lists the problems.
        presenter.hideLoading();

    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string. The parsed value
     * goes into the static AppUtils.primaryColor and the theme seed, state shared with the
     * verification screen.
     */
    private void applyColor(String color) {
        AppUtils.primaryColor = Color.parseColor(color);
        ThemeSeed.INSTANCE.setSeed(AppUtils.primaryColor);
        binding.title.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    public void onRegisterSuccess(String logo, String color, String name, String lastName, String description) {
        AQuery imageLoader = storage.id(binding.icon);
        imageLoader.image(logo, true, true);
        applyColor(color);
    }

    @Override
    public void showVerificationResult(ResponseRegisterVerification verification) {
        binding.inputA.setText(verification.getName());
        binding.inputB.setText(verification.getLastName());
        // The text key is built from the level, so level 2 reads session string PASSWORD_LEVEL_2.
        binding.textA.setText(AppSession.getSessionString("PASSWORD_LEVEL_" + verification.getPasswordLevel()));
    }

    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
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
    public void showLoading() {
        // Reached once the server accepts the registration; RESULT_OK lets
        // VerificationCodeActivity close as well.
        setResult(RESULT_OK);
        finish();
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
    public HashMap getFormData() {
        // Form values keyed by the field ids the presenter reads back
        HashMap map = new HashMap();
        map.put("85165656", binding.inputA.getText().toString());
        map.put("85165657", binding.inputB.getText().toString());
        map.put("85165658", binding.inputC.getText().toString());
        map.put("85165659", binding.inputD.getText().toString());
        return map;
    }

    @Override
    public void finishLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity; the repository's DbHelper and
        // ContextUtils calls receive this context.
        return getApplicationContext();
    }

    @Override
    public void showAlert(String title, String msg) {
        // Skips the dialog once the activity is finishing or destroyed. The loading dialog is
        // hidden first so it does not cover the alert.
        if (!isFinishing() && !isDestroyed()) {
            hideLoadingDialog();
            DialogHelper.showErrorDialog(this, title, msg);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving by the up button sets no result, so the caller receives the default
            // RESULT_CANCELED and stays open.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }
}
