/*
 * Holds the client passed to the registration screen, validates the entered email, asks the
 * interactor to verify it, and picks the next screen from the answer. The constructor links the
 * interactor to this presenter, builds the navigator, reads the optional client extra, and then
 * calls showClient right away so the screen can rebrand itself. It passes null when the intent
 * carried no client.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.auth.RegisterNavigator;

import clientregister.RegisterModel;
import clientregister.RegisterView;
import clientregister.RegisterScreen;

import app.util3.AppSession;

class RegisterPresenter implements RegisterView {
    private RegisterScreen view;
    private RegisterModel interactor;
    private RegisterNavigator navigator;
    /**
     * Null when the intent has no "client" extra. It is read once in the constructor and exposed
     * through getClient so the screen can forward it.
     */
    private ResponseClientCode client;

    protected RegisterPresenter(RegisterScreen baseScreen, Intent intent) {
        this.view = baseScreen;
        this.interactor = new RegisterInteractor(baseScreen.getContext());
        this.interactor.attachView(this);
        // Requires getActivity to return a RegisterActivity; any other RegisterScreen would throw
        // ClassCastException here.
        this.navigator = new RegisterNavigator((RegisterActivity) baseScreen.getActivity());
        readClientExtra(intent);
        baseScreen.showClient(client);
    }

    /**
     * Checks only for emptiness, so any non-empty text such as "a" passes.
     */
    private String validateEmail(String email) {
        StringBuilder msgError = new StringBuilder();
        if (TextUtils.isEmpty(email)) {
            msgError.append(AppSession.getSessionString("LOGIN_FORM_ERROR_MAIL")).append("\n");
        }
        return msgError.toString();
    }

    private void readClientExtra(Intent intent) {
        if (intent.hasExtra("client")) {
            this.client = (ResponseClientCode) intent.getSerializableExtra("client");
        }
    }

    @Override
    public void showMessage(String email) {
        String error = validateEmail(email);
        if (TextUtils.isEmpty(error)) {
            interactor.onClientCode(client, email);
        } else {
            view.showAlert(AppSession.getSessionString("FORM_ERROR_MSG") + "\n\n" + AppSession.getSessionString("ERROR"), error);
        }
    }

    @Override
    public void showRegisterVerification(int verification, ResponseRegisterVerification response) {
        view.finishLoading();
        if (verification == 1) {
            view.hideKeyboard();
        } else {
            if (response.getCustomRegistration() == 1) {
                Intent intent = navigator.buildVerificationIntent(view.getInputCode(),
                        response.getPasswordLevel(),
                        response);
                view.startIntent(intent);
            } else {
                view.showVerificationResult(response);
            }
        }
    }

    @Override
    public void errorService(HappyException happyException) {
        view.errorService(happyException);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean showCancelButton) {
        view.showError(message);
    }

    @Override
    public ResponseClientCode getClient() {
        return client;
    }
}
