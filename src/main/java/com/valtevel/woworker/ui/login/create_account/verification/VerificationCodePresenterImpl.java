/*
 * Validates the entered code and relays between VerificationCodeActivity and
 * VerificationCodeRepository. Construction attaches the repository, reads the email and client
 * from the intent, and themes the view with the client straight away.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import android.content.Intent;
import android.text.TextUtils;

import app.util3.AppSession;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

class VerificationCodePresenterImpl implements VerificationCodePresenter {

    private final VerificationCodeView view;
    private final VerificationCodeRepository repository;
    private String email;
    private ResponseClientCode client;

    protected VerificationCodePresenterImpl(VerificationCodeView view, Intent extras) {

        this.view = view;

        this.repository = new VerificationCodeRepository(view.getContext());
        repository.attachView(this);

        // readExtras must run before showClientInfo, which receives null when the intent has no
        // client extra.
        readExtras(extras);

        view.showClientInfo(client);
    }

    private String validateCode(String code) {

        StringBuilder stringBuilder = new StringBuilder();

        // Only null or zero-length input fails; a code made of spaces passes TextUtils.isEmpty and
        // is sent.
        if (TextUtils.isEmpty(code)) {
            stringBuilder.append(AppSession.getSessionString("ERROR_VERIFICATION_CODE"));
        }

        return stringBuilder.toString();
    }

    private void readExtras(Intent extras) {

        // Null when the intent carries no email extra.
        email = extras.getStringExtra("email");
        if (extras.hasExtra("client")) {
            client = (ResponseClientCode) extras.getSerializableExtra("client");
        }

    }


    @Override
    public void verifyCode(String code) {

        String validation = validateCode(code);

        if (TextUtils.isEmpty(validation)) {
            // The repository sends a null client as an empty client id.
            repository.requestVerification(client, email, code);
        } else {
            view.showAlert(AppSession.getSessionString("FORM_ERROR_MSG") + "\n\n" + AppSession.getSessionString("ERROR"), validation);
        }
    }

    @Override
    public void onVerified(String email, ResponseRegisterVerification verification) {

        view.finishLoading();
        // Passes the email read from the intent, not the one given to this callback, together with
        // the verification for the registration form.
        view.navigateToRegister(verification, this.email);

    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public ResponseClientCode getClient() {
        return client;
    }

    @Override
    public void startLoading(String message, boolean cancelable) {
        // Shows the message in the loading dialog; cancelable is not passed on.
        view.showError(message);
    }
}
