/*
 * Lets the user enter a client code and, when the server accepts it, hands the returned client
 * object back to the calling screen as this activity's result and closes. The submit button stays
 * greyed and disabled until the field holds at least six characters. Tapping it passes the text to
 * the presenter, which runs the request through its interactor and calls back into this screen's
 * loading, alert, error and result methods. Tapping the subtitle opens the code recovery screen
 * instead. Every visible text is looked up by key from the session strings.
 */
package com.valtevel.woworker.ui.login.client_code;

import app.base.BaseActivity;

import app.binding.ComposeFormBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.clientcode.ClientCodeCallback;
import app.clientcode.ClientCodeView;

import app.util3.AppSession;

import com.valtevel.woworker.R;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.ui.login.client_code_recover.ClientCodeRecoverActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import ui.dialogs.DialogHelper;

public class ClientCodeActivity extends BaseActivity implements ClientCodeCallback {

    /**
     * Inflated in onCreate; every method that touches a view depends on onCreate having run first.
     */
    private ComposeFormBinding binding;
    private ClientCodeView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ComposeFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(getResources().getColor(R.color.cm_primary_color));
        setupToolbar();

        // Created before the click listeners are attached, because the submit listener calls
        // straight into it.
        presenter = new ClientCodePresenter(this);
        binding.inputField.setHint(AppSession.getSessionString("CLIENT_CODE"));
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Recomputes the button state on every edit from the field's current text. For
            // example, "ABC12" (5 chars) keeps the button off and "ABC123" turns it on. Codes
            // longer than 12 characters pass this gate but are rejected by the presenter's own
            // 6–12 length check.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final boolean isEnable = (binding.inputField.getText() != null)
                        && (binding.inputField.getText().toString().length() >= 6);
                setSubmitEnabled(isEnable);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.titleText.setText(AppSession.getSessionString("CHECK"));
        // On this layout the title view acts as the submit button and the subtitle view as the
        // recovery link.
        binding.titleText.setOnClickListener(this::onSubmitClick);
        // Starts disabled because an empty field never fires onTextChanged, so the watcher alone
        // would leave the button active.
        setSubmitEnabled(false);
        binding.subtitleText.setOnClickListener(this::onRecoverClick);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without calling setResult, so the caller
        // receives a cancelled result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads binding.toolbar, so it must run after setContentView. The back arrow is tinted with
     * the fixed primary color resource.
     */
    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(AppSession.getSessionString("CLIENT_CODE"));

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
    public void showClientCode(ResponseClientCode code) {
        Intent intent = new Intent();
        intent.putExtra("clientCode", code);
        setResult(Activity.RESULT_OK, intent);
        finish();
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

    private void onSubmitClick(View view) {
        // Only guards against null text; emptiness and length are checked by the presenter.
        if (binding.inputField.getText() != null) {
            presenter.showMessage(binding.inputField.getText().toString());
        }
    }

    private void onRecoverClick(View view) {
        startActivity(ClientCodeRecoverActivity.createIntent(this));
    }

    /**
     * Tints the button's background drawable with the primary or inactive color and toggles
     * clickability together. The background must be non-null or the color filter call throws.
     */
    private void setSubmitEnabled(boolean enabled) {
        int color;
        if (enabled) {
            color = ContextCompat.getColor(this, R.color.cm_primary_color);
        } else {
            color = ContextCompat.getColor(this, R.color.inactive_color);
        }

        Drawable shape = binding.titleText.getBackground();
        shape.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        binding.titleText.setEnabled(enabled);
    }
}
