/*
 * Holds the data received from the verification step and drives the registration form between
 * RegisterUserActivity and RegisterUserRepository. showExtras stores the verification, client and
 * email from the intent, clearErrors pushes them to the view, and hideLoading validates the form
 * and asks the repository to send it. The repository reports back through startLoading,
 * finishLoading, errorService and showLoading, and each is relayed to the view.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import android.os.Bundle;
import android.text.TextUtils;

import app.register.ClientCodeCallback;
import app.register.LoadingView;
import app.register.RegisterVerificationView;

import app.util3.AppSession;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.HashMap;

class RegisterUserPresenter implements LoadingView {

    private final RegisterVerificationView view;
    private final ClientCodeCallback repository;
    /**
     * Set only by showExtras. It supplies the logo, colour, names and the password level used in
     * validation.
     */
    private ResponseRegisterVerification verification;
    /**
     * The client and email from the intent are sent unchanged with the registration request.
     */
    private ResponseClientCode client;
    private String email;


    protected RegisterUserPresenter(RegisterVerificationView view) {
        this.view = view;
        // The repository keeps this presenter as its LoadingView, so every network callback
        // returns here.
        this.repository = new RegisterUserRepository(view.getContext());
        repository.attachView(this);
    }


    /**
     * Builds one line per failed rule; an empty string means the form is valid. The password
     * strength check runs even when the password is empty.
     */
    private String validateForm(String name, String lastName, String password, String repeatPassword) {
        StringBuilder stringBuilder = new StringBuilder();

        if (TextUtils.isEmpty(name)) {
            stringBuilder.append(AppSession.getSessionString("REGISTRY_FORM_ERROR_NAME"));
            stringBuilder.append("\n");
        }

        if (TextUtils.isEmpty(lastName)) {
            stringBuilder.append(AppSession.getSessionString("REGISTRY_FORM_ERROR_LASTNAME"));
            stringBuilder.append("\n");
        }

        if (TextUtils.isEmpty(password)) {
            stringBuilder.append(AppSession.getSessionString("REGISTRY_FORM_ERROR_PASSWORD"));
            stringBuilder.append("\n");
        }

        if (TextUtils.isEmpty(repeatPassword)) {
            stringBuilder.append(AppSession.getSessionString("REGISTRY_FORM_ERROR_REPEAT"));
            stringBuilder.append("\n");
        }

        if (!AppUtils.validatePassword(verification.getPasswordLevel(), password)) {
            stringBuilder.append("\u2022 ");
            stringBuilder.append(AppSession.getSessionString("ERROR_REQUIRED_PASSWORD"));
            stringBuilder.append("\n");
        }

        // The mismatch check runs only when every other rule passed. For example, with both names
        // filled, a password "abc" that meets the level and a repeat of "abd", only the difference
        // message appears.
        if (stringBuilder.length() == 0 && !password.equals(repeatPassword)) {
            stringBuilder.append(AppSession.getSessionString("REGISTER_FORM_ERROR_PASS_DIFF"));
            stringBuilder.append("\n");
        }

        return stringBuilder.toString();
    }


    @Override
    public void showLoading() {
        // Hides the loading dialog before the view finishes with RESULT_OK.
        view.finishLoading();

        view.showLoading();
    }

    @Override
    public void hideLoading() {
        HashMap formData = view.getFormData();

        // These keys must match those written in RegisterUserActivity.getFormData; the values are
        // the fields' text.
        String name = (String) formData.get("85165656");
        String lastName = (String) formData.get("85165657");
        String password = (String) formData.get("85165658");
        String repeatPassword = (String) formData.get("85165659");

        String validation = validateForm(name, lastName, password, repeatPassword);

        if (TextUtils.isEmpty(validation)) {
            // Only a fully valid form reaches the network; the repository hashes the password
            // before sending.
            repository.onClientCodeLoaded(client, email, name, lastName, password);
        } else {
            // The title joins two session strings with a blank line between them; the body is the
            // list from validateForm.
            view.showAlert(AppSession.getSessionString("FORM_ERROR_MSG") + "\n\n" + AppSession.getSessionString("ERROR"), validation);
        }
    }

    @Override
    public void clearErrors() {


        // Nothing is shown when the intent carried no verification object.
        if ((verification != null)) {
            view.onRegisterSuccess(
                    verification.getClientLogo(),
                    verification.getClientColor(),
                    verification.getName(),
                    verification.getLastName(),
                    verification.getDescription()
            );

            view.showVerificationResult(verification);
        }

    }

    @Override
    public void showExtras(Bundle extras) {
        if (extras != null) {


            verification = (ResponseRegisterVerification) extras.getSerializable("responseVerification");
            email = extras.getString("email");
            client = (ResponseClientCode) extras.getSerializable("client");
        }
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
    public void startLoading(String message, boolean cancelable) {
        // Forwards only the message, which the view shows in the loading dialog.
        view.showError(message);
    }
}
