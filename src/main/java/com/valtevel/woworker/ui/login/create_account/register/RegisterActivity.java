/*
 * First registration step, where the user enters an identifier and taps next. The presenter is
 * built with the launching intent and immediately calls showClient, which rebrands the screen with
 * the passed client's color, logo, text and hint. After the presenter's verification request, one
 * of three screens opens: VerificationCodeActivity through hideKeyboard, a navigator-built intent
 * through startIntent, or RegisterUserActivity through showVerificationResult. When the opened
 * screen returns RESULT_OK or 99, this screen passes that code up and finishes.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import app.base.BaseActivity;

import app.binding.EditFormBinding;

import android.app.Activity;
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

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import clientregister.RegisterScreen;
import clientregister.RegisterView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;
import com.valtevel.woworker.ui.login.create_account.verification.VerificationCodeActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

import designsystem.theme.ThemeSeed;

import com.androidquery.AQuery;

public class RegisterActivity
        extends BaseActivity
        implements RegisterScreen {

    private EditFormBinding binding;
    private RegisterView presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before the presenter is created, because the presenter's constructor calls
        // showClient, which replaces the up arrow on the action bar installed here.
        setupToolbar();
        setStatusBarColor(getResources().getColor(R.color.cm_primary_color));

        // The default hint is set before the presenter exists, so the client's placeholder applied
        // in showClient can override it.
        binding.inputText.setHint(AppSession.getSessionString("USER"));
        binding.label.setText(AppSession.getSessionString("NEXT"));
        // The constructor reads the "client" extra from this intent and calls showClient at once.
        presenter = new RegisterPresenter(this, getIntent());
        binding.label.setOnClickListener(this::onNextClick);
    }

    private void onNextClick(View view) {
        // The presenter checks only that the text is non-empty before sending it.
        presenter.showMessage(binding.inputText.getText().toString());
    }

    @Override
    public void showClient(ResponseClientCode responseClientCode) {
        if (responseClientCode != null) {
            AppUtils.primaryColor = Color.parseColor(responseClientCode.getColor());
            ThemeSeed.INSTANCE.setSeed(AppUtils.primaryColor);
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back, null);
            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(upArrow);
                }
            }
            setStatusBarColor(AppUtils.primaryColor);

            // An empty logo string falls back to the client's bundled logo resource; otherwise the
            // logo string is loaded with both flags set to true.
            if (TextUtils.isEmpty(responseClientCode.getLogo())) {
                storage.id(binding.icon)
                        .image(responseClientCode.getLogoResource());
                binding.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                storage.id(binding.icon)
                        .image(responseClientCode.getLogo(), true, true);
                binding.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            // Replaces the counter text only when the custom text block exists and its first
            // register text is non-empty.
            if (responseClientCode.getCustomText() != null && !TextUtils.isEmpty(responseClientCode.getCustomText().getRegister1())) {
                binding.counterText.setText(responseClientCode.getCustomText().getRegister1());
            }
            // Tints the next button's background with the client color.
            binding.label.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            if (!TextUtils.isEmpty(responseClientCode.getIdentifierPlaceholder())) {
                binding.inputText.setHint(responseClientCode.getIdentifierPlaceholder());
            }
        }
    }

    @Override
    public String getInputCode() {
        return binding.inputText.getText().toString();
    }

    @Override
    public void hideKeyboard() {
        Intent intent = new Intent(getApplicationContext(), VerificationCodeActivity.class);
        intent.putExtra("email", binding.inputText.getText().toString());
        if (presenter.getClient() != null) {
            intent.putExtra("client", presenter.getClient());
        }
        launcher.launch(intent, result -> handleResult(result));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(AppSession.getSessionString("REGISTRY"));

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
    public void startIntent(Intent intent) {
        if (intent != null) {
            launcher.launch(intent, result -> handleResult(result));
        }
    }

    @Override
    public void showVerificationResult(ResponseRegisterVerification verification) {
        Intent intent = new Intent(getApplicationContext(), RegisterUserActivity.class);
        intent.putExtra("email", binding.inputText.getText().toString());
        intent.putExtra("responseVerification", verification);
        intent.putExtra("client", presenter.getClient());
        launcher.launch(intent, result -> handleResult(result));
    }

    /**
     * Propagates only RESULT_OK (-1) or 99 and then closes. Any other code, for example
     * RESULT_CANCELED (0), keeps this screen open so the user can try again.
     */
    private void handleResult(ActivityResult result) {
        int code = result.getResultCode();
        if (code == Activity.RESULT_OK || code == 99) {
            setResult(result.getResultCode());
            finish();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
