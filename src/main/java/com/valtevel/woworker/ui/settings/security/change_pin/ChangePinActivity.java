/*
 * Runs the security PIN change screen as the view of a PinPresenterImpl. onCreate passes any
 * launch extras to the presenter's restoreState, sets up the toolbar, and then calls onStart. The
 * presenter drives the screen through the PinView callbacks: it reads the three fields through the
 * getters, and it sets up the action button and the reset link. When a reset is needed,
 * navigateToNext relaunches this same activity with the reset_true extra. The confirmation dialog
 * and the reset link both send the user's choice back to the presenter.
 */
package com.valtevel.woworker.ui.settings.security.change_pin;

import app.base.BaseActivity;

import app.binding.FormScreenBinding2;

import login.PinPresenter;
import login.PinPresenterImpl;
import login.PinView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util3.AppSession;

import ui.dialogs.DialogHelper;

public class ChangePinActivity extends BaseActivity implements PinView {

    private FormScreenBinding2 binding;
    private PinPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FormScreenBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new PinPresenterImpl(this);
        // getExtras can be null when the activity is started without extras; that value is passed
        // to restoreState unchanged.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        setupToolbar();
        // onStart runs last, after the toolbar and the presenter's restored state are in place.
        presenter.onStart();
    }

    public void setupToolbar() {
        Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);
        setToolbarTitleColored(AppSession.getSessionString("CHANGE_SECURITY_PIN"), AppUtils.primaryColor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setResetMode(boolean isResetMode) {
        // The link text, colour and click handler are set in both modes; only its visibility
        // depends on isResetMode.
        binding.titleText.setText(AppSession.getSessionString("FORGOTTEN_MY_PIN"));
        binding.titleText.setTextColor(AppUtils.primaryColor);
        binding.titleText.setOnClickListener(v -> presenter.onCancel());
        if (isResetMode) {
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearFields() {
        // Both the hint and the detail text show the CODE_RECEIVED_MAIL string; the field's typed
        // text is left as it is.
        binding.firstField.setHint(AppSession.getSessionString("CODE_RECEIVED_MAIL"));
        binding.detailText.setText(AppSession.getSessionString("CODE_RECEIVED_MAIL"));
    }

    @Override
    public String getPin() {
        // A null text becomes an empty string, so the presenter never receives null.
        return binding.firstField.getText() != null ? binding.firstField.getText().toString() : "";
    }

    @Override
    public String getNewPin() {
        return binding.secondField.getText() != null ? binding.secondField.getText().toString() : "";
    }

    @Override
    public String getConfirmPin() {
        return binding.thirdField.getText() != null ? binding.thirdField.getText().toString() : "";
    }

    @Override
    public void hideLoading() {
        // These calls only re-tint the three fields; the loading overlay itself is hidden by
        // finishLoading.
        AppUtils.tintEditText(binding.firstField);
        AppUtils.tintEditText(binding.secondField);
        AppUtils.tintEditText(binding.thirdField);
    }

    @Override
    public void navigateToNext() {
        // Relaunches this screen with reset_true set, which the new instance passes to
        // restoreState. The current instance is then finished, so Back does not return to it.
        Intent intent = new Intent(getActivity(), ChangePinActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("reset_true", true);
        intent.putExtras(extras);
        startActivity(intent);
        finish();
    }

    @Override
    public void hideKeyboard() {
        // This callback configures the action button: its label, its colour and a click handler
        // that submits through the presenter.
        binding.actionButton.setText(AppSession.getSessionString("CHANGE"));
        binding.actionButton.setColorButton(AppUtils.primaryColor);
        binding.actionButton.setButtonClickListener(v -> presenter.onSubmit());
    }

    @Override
    public void onCancelled() {
        // The listener passed here calls presenter.onResetRequested when the dialog invokes it;
        // the title is left empty.
        DialogHelper.showOkCancelDialog(this, "",
                AppSession.getSessionString("CONFIRMATION_MSG_PIN"),
                AppSession.getSessionString("CONTINUE"),
                AppSession.getSessionString("CANCEL"),
                (dialog, which) -> presenter.onResetRequested());
    }

    @Override
    public void showRegisterSuccess() {
        // Tapping OK on the success dialog finishes the activity.
        DialogHelper.showOkDialog(this, "", AppSession.getSessionString("SECURITY_PIN_CHANGED"), getString(android.R.string.ok), (dialog, which) -> finish());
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
    public Activity getActivity() {
        // navigateToNext uses this activity as the Intent's context.
        return this;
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
