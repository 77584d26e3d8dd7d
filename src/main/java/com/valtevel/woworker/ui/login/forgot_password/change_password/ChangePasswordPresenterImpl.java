/*
 * Validates the new and repeated password against the password level carried in the launching
 * intent and, when they pass, asks ChangePasswordModel to submit them. The constructor reads the
 * intent extras, wires the model back to this presenter and, if a verification object is present,
 * pushes the client logo and password level to the screen. The model's callbacks arrive here as
 * LoadingView calls and are passed on to the ScreenCallbacks view.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import android.content.Intent;
import android.text.TextUtils;

import app.callback3.LoadingView;
import app.callback3.ResponseListener;
import app.callback3.ScreenCallbacks;

import app.util3.AppSession;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseForgotVerification;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

class ChangePasswordPresenterImpl implements LoadingView {
    private ScreenCallbacks view;
    private ResponseListener model;
    private String code;
    private String email;
    private ResponseClientCode client;
    /**
     * Set from the responseVerification extra; validatePasswords reads its password level on every
     * submit.
     */
    private ResponseForgotVerification verification;

    protected ChangePasswordPresenterImpl(ScreenCallbacks view, Intent intent) {
        this.view = view;
        model = new ChangePasswordModel(view.getContext());
        model.attachView(this);
        readExtras(intent);
        if (verification != null) {
            this.view.showEdited(verification.getClientLogo());
            this.view.showBadgeCount(verification.getPasswordLevel());
        }
    }

    //region VALIDATE FORM
    private String validatePasswords(String password, String repeat) {
        // Collects each failing rule as its own line, so the alert lists all problems at once and
        // an empty result means the form is valid.
        StringBuilder msg = new StringBuilder();
        // Validate required
        if (TextUtils.isEmpty(password)) {
            msg.append(AppSession.getSessionString("LOGIN_FORM_ERROR_PASSWORD")).append("\n");
        }
        if (TextUtils.isEmpty(repeat)) {
            msg.append(AppSession.getSessionString("REGISTRY_FORM_ERROR_REPEAT")).append("\n");
        }
        // Validate levels
        boolean validLevel = AppUtils.validatePassword(verification.getPasswordLevel(),
                password);
        // Adds a bulleted line when AppUtils.validatePassword rejects the password for the level
        // from the verification extra.
        if (!validLevel) {
            msg.append("• ").append(AppSession.getSessionString("ERROR_REQUIRED_PASSWORD"))
                    .append("\n");
        }

        // Validate match
        if (TextUtils.isEmpty(msg) && !password.equals(repeat)) {
            // The match is compared only when no earlier rule failed. For example, "abc1" and
            // "abc2" that both meet the level give just the mismatch message, while a valid
            // password with an empty repeat gives only the required message.
            msg.append(AppSession.getSessionString("REGISTER_FORM_ERROR_PASS_DIFF"));
        }

        return msg.toString();
    }
    //endregion

    private void readExtras(Intent intent) {
        // Each extra that is absent leaves its field null.
        verification = (ResponseForgotVerification) intent
                .getSerializableExtra("responseVerification");
        email = intent.getStringExtra("email");
        code = intent.getStringExtra("code");
        client = (ResponseClientCode) intent.getSerializableExtra("client");
    }

    /**
     * @see LoadingView#errorService(HappyException)
     */
    @Override
    public void errorService(HappyException he) {
        view.errorService(he);
    }

    /**
     * @see LoadingView#finishLoading()
     */
    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * @see LoadingView#showEmptyState()
     */
    @Override
    public void showEmptyState() {
        view.showEmptyState();
    }

    /**
     * @see LoadingView#showMessage(String, String)
     */
    @Override
    public void showMessage(String password, String repeat) {
        String errors = validatePasswords(password, repeat);
        if (TextUtils.isEmpty(errors)) {
            // The code from the intent is sent as the verification code, together with the email
            // and client read in readExtras.
            model.onClientCodeResult(client, email, password, code);
        } else {
            view.showAlert(AppSession.getSessionString("FORM_ERROR_MSG") + "\n\n" +
                            AppSession.getSessionString("ERROR"),
                    errors);
        }
    }

    /**
     * @see LoadingView#startLoading(String, boolean)
     */
    @Override
    public void startLoading(String message, boolean showCustomView) {
        // Loading text goes to the view's showError, which displays the loading overlay with that
        // message.
        view.showError(message);
    }
}
