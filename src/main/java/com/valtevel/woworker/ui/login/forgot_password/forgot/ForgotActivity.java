/*
 * Asks for the account identifier that starts password recovery, styles the screen for the client
 * passed in the intent, and opens the verification-code screen once the server accepts the
 * request. ForgotPresenterImpl validates the input and drives ForgotModel, which sends the request
 * and calls back through the presenter into this ClientView. The presenter is built after the
 * action bar and the default hint are set, because its constructor calls showClient, which then
 * overrides the arrow colour, status bar, hint and button with the client's style. When the
 * verification screen returns RESULT_OK, this screen returns the same and closes, so the whole
 * flow unwinds.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import app.base.BaseActivity;

import app.binding.FormScreenBinding3;

import designsystem.theme.ThemeSeed;

import com.androidquery.AQuery;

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

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.clientview.ClientView;
import app.clientview.LoadingView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.ui.login.forgot_password.verification_code.VerificationCodeForgotActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

public class ForgotActivity extends BaseActivity implements ClientView {

    private FormScreenBinding3 binding;
    private LoadingView presenter;

    /**
     * Callback for the verification-code screen; any other result code keeps this screen open so
     * the user can try again.
     */
    private void onResultReceived(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void onNextClicked(View v) {
        Editable account = binding.input.getText();
        // A null Editable sends nothing. Empty text still goes to the presenter, whose validation
        // rejects it with an alert.
        if (account != null) {
            presenter.showMessage(account.toString());
        }
    }

    @Override
    public void showClient(ResponseClientCode client) {
        // Without a client, the default primary styling set in onCreate stays.
        if (client != null) {
            // Update the main color
            AppUtils.primaryColor = Color.parseColor(client.getColor());
            // The parsed client colour is stored in the shared AppUtils.primaryColor and seeds
            // ThemeSeed, so screens opened later use it as well.
            ThemeSeed.INSTANCE.setSeed(AppUtils.primaryColor);

            Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.arrow_back, null);
            if (backArrow != null) {
                // Tints a fresh arrow drawable with the client colour, replacing the one tinted in
                // setupActionBar; this needs the support action bar to be set first.
                backArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(backArrow);
                }
            }

            setStatusBarColor(AppUtils.primaryColor);

            // An empty logo URL falls back to the client's bundled logo resource; otherwise the
            // URL is loaded.
            if (TextUtils.isEmpty(client.getLogo())) {
                storage.id(binding.avatar).image(client.getLogoResource());
            } else {
                storage.id(binding.avatar).image(client.getLogo(), true, true);
            }
            binding.avatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // The custom text is optional, so the hint keeps its layout text unless a non-empty
            // forgot1 text exists.
            if (client.getCustomText() != null && !TextUtils.isEmpty(client.getCustomText().getForgot1())) {
                binding.hint.setText(client.getCustomText().getForgot1());
            }

            // The button background is tinted rather than replaced, so it keeps its shape.
            binding.label.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            // A client placeholder replaces the USER hint set in onCreate.
            if (!TextUtils.isEmpty(client.getIdentifierPlaceholder())) {
                binding.input.setHint(client.getIdentifierPlaceholder());
            }
        }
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
    public void showEmpty() {
        // Reached once the server accepts the request; the typed identifier goes along as the
        // email extra.
        Intent intent = new Intent(getApplicationContext(), VerificationCodeForgotActivity.class);
        intent.putExtra("email", binding.input.getText().toString());
        // The client extra is added only when one was received, which passes the same client on to
        // the next screen.
        if (presenter.getClient() != null) {
            intent.putExtra("client", presenter.getClient());
        }
        // The result is delivered to onResultReceived through the inherited launcher.
        launcher.launch(intent, this::onResultReceived);
    }

    @Override
    public void showError(String text) {
        setLoadingMessage(text);
        showLoading3();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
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
        binding = FormScreenBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(getResources().getColor(R.color.primary));
        setupActionBar();

        binding.input.setHint(AppSession.getSessionString("USER"));
        binding.label.setText(AppSession.getSessionString("NEXT"));

        presenter = new ForgotPresenterImpl(this, getIntent());
        binding.label.setOnClickListener(this::onNextClicked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
