/*
 * Sends the verification-code request and turns its result into presenter calls.
 * requestVerification shows the loading dialog and executes the request. VerifyRegistrationRequest
 * answers through onVerificationReceived or failureCall, and each hides the dialog first.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import api.request.VerifyRegistrationRequest;

import android.content.Context;

import app.storage2.DbHelper;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

class VerificationCodeRepository implements VerifyRegistrationRequest.VerifyRegistrationCallback {

    private final Context context;
    private final DbHelper session;
    /**
     * Must be attached before requestVerification or any callback, since all of them dereference
     * it.
     */
    private VerificationCodePresenter presenter;

    protected VerificationCodeRepository(Context context) {
        this.context = context;
        session = DbHelper.getInstance(context);
    }

    public void requestVerification(ResponseClientCode responseValidateClient, String email, String code) {
        // A missing client becomes an empty client id; the app version code and language come from
        // the context.
        String request = RequestBuilder.buildVerificationCodeRequest(
                (responseValidateClient != null) ? String.valueOf(responseValidateClient.getClientId()) : "",
                email,
                code,
                ContextUtils.getVersionCode(context),
                ContextUtils.getLanguage(context)
        );


        // Raised before execute so that the dialog is up when a callback hides it.
        this.presenter.startLoading(AppSession.getSessionString("LOADING"), false);
        VerifyRegistrationRequest.execute(request, this);
    }

    public void attachView(VerificationCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void failureCall(HappyException exception) {

        this.presenter.finishLoading();

        if (this.presenter != null) {
            this.presenter.errorService(exception);
        }

    }

    @Override
    public void onVerificationReceived(ResponseRegisterVerification response, String email) {
        this.presenter.finishLoading();

        // Status 1 is the only result that continues to registration. A null response or any other
        // status, such as 0, is reported as an UnknownException.
        if ((response != null) && (response.getStatus() == 1)) {
            this.presenter.onVerified(email, response);
        } else {
            UnknownException exception = new UnknownException();
            this.presenter.errorService(exception);
        }
    }
}
