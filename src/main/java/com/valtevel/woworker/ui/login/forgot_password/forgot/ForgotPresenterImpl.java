/*
 * Connects ForgotActivity to ForgotModel. It reads the optional client from the intent, has the
 * view style itself with that client, validates the typed identifier and starts the request. The
 * model's callbacks come back here as LoadingView calls and are passed on to the ClientView.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import android.content.Intent;
import android.text.TextUtils;

import app.clientview.ClientCallback;
import app.clientview.ClientView;
import app.clientview.LoadingView;

import app.util3.AppSession;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;

class ForgotPresenterImpl implements LoadingView {
    private ClientView view;
    private ClientCallback model;
    private ResponseClientCode client;

    protected ForgotPresenterImpl(ClientView view,
                                  Intent intent) {
        this.view = view;
        model = new ForgotModel(view.getContext());
        model.onLoadingView(this);
        readClient(intent);
        this.view.showClient(client);
    }

    //region VALIDATE FORM
    private String validateEmail(String email) {
        // Only the required rule applies, so an empty result means the identifier may be sent.
        StringBuilder msg = new StringBuilder();
        // Validate required
        if (TextUtils.isEmpty(email)) {
            msg.append(AppSession.getSessionString("LOGIN_FORM_ERROR_MAIL")).append("\n");
        }

        return msg.toString();
    }
    //endregion

    //region CLIENT
    private void readClient(Intent intent) {
        // Without the extra, the client stays null, so showClient keeps the default styling and
        // the request carries an empty client id.
        if (intent.hasExtra("client")) {
            client = (ResponseClientCode) intent.getSerializableExtra("client");
        }
    }
    //endregion

    /**
     * @see LoadingView#showMessage(String)
     */
    @Override
    public void showMessage(String email) {
        String errors = validateEmail(email);
        if (TextUtils.isEmpty(errors)) {
            // The client, possibly null, is passed along so that the request carries its id.
            model.onClientResult(client, email);
        } else {
            view.showAlert(AppSession.getSessionString("FORM_ERROR_MSG") + "\n\n" +
                            AppSession.getSessionString("ERROR"),
                    errors);
        }
    }

    /**
     * @see LoadingView#onRetry()
     */
    @Override
    public void onRetry() {
        // Called by the model on an OK status. The loading overlay is hidden again before the view
        // opens the verification screen.
        view.finishLoading();
        view.showEmpty();
    }

    /**
     * @see LoadingView#errorService(HappyException)
     */
    @Override
    public void errorService(HappyException errorServiceCall) {
        view.errorService(errorServiceCall);
    }

    /**
     * @see LoadingView#finishLoading()
     */
    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * @see LoadingView#startLoading(String, boolean)
     */
    @Override
    public void startLoading(String message, boolean showCustomView) {
        // Loading text goes to the view's showError, which displays the overlay with that message.
        view.showError(message);
    }

    /**
     * @see LoadingView#getClient()
     */
    @Override
    public ResponseClientCode getClient() {
        // Read by the activity when it builds the intent for the verification screen.
        return client;
    }
}
