/*
 * Connects the verification screen to the interactor. The constructor builds the interactor with
 * the view's context, attaches itself, reads the email and the optional client from the intent,
 * and calls showClient right away. showMessage validates the typed code: a non-empty code goes to
 * the interactor, and an empty one raises an alert. The interactor's callbacks are passed on to
 * the view, and showVerification adds the email taken from the intent.
 */
package com.valtevel.woworker.ui.login.forgot_password.verification_code;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseForgotVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.forgot.ForgotPasswordCallback;
import app.forgot.ForgotPasswordView;
import app.forgot.ForgotVerificationView;

import app.util3.AppSession;

class VerificationCodePresenter implements ForgotPasswordView {
    private final ForgotPasswordCallback interactor;
    private final ForgotVerificationView view;
    private String email;
    private ResponseClientCode client;

    protected VerificationCodePresenter(ForgotVerificationView view, Intent intent) {
        this.view = view;
        interactor = new VerificationCodeInteractor(this.view.getContext());
        interactor.attachView(this);

        readIntentExtras(intent);

        view.showClient(client);
    }

    // Returns the error text, or an empty string when the code is valid
    private String validateCode(String code) {
        StringBuilder errorMsg = new StringBuilder();

        // Only an empty string fails; for example, a single space has length 1 and is accepted.
        if (code.length() == 0) {
            errorMsg.append(AppSession.getSessionString("ERROR_VERIFICATION_CODE"));
        }

        return errorMsg.toString();
    }

    private void readIntentExtras(Intent intent) {
        email = intent.getStringExtra("email");
        // Without the extra, client stays null, so showClient does nothing and the request goes
        // out with an empty client id.
        if(intent.hasExtra("client")) {
            client = ((ResponseClientCode) intent.getSerializableExtra("client"));
        }
    }

    @Override
    public void showVerification(ResponseForgotVerification response, String code) {
        view.finishLoading();
        view.showVerificationResult(response, email, code);
    }

    @Override
    public void showMessage(String code) {
        String validationResponse = validateCode(code);
        if (TextUtils.isEmpty(validationResponse)) {
            interactor.onClientLoaded(client, email, code);
        } else {
            // The alert title is two session strings separated by a blank line, and the message is
            // the validation error.
            view.showAlert(AppSession.getSessionString("FORM_ERROR_MSG") + "\n\n" + AppSession.getSessionString("ERROR"), validationResponse);
        }
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean w) {
        // The message is shown through the view's showError, which displays it in the loading
        // overlay.
        view.showError(message);
    }

    @Override
    public ResponseClientCode getClient() {
        return client;
    }
}
