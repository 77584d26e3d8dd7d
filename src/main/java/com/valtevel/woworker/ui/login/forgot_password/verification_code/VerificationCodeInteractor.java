/*
 * Sends the password-reset verification request and reports its outcome. The presenter first
 * registers itself through attachView and then calls onClientLoaded. That builds the request from
 * the client id, email, code, app version and language, starts the loading message, and sends the
 * request with a Bundle holding the code. The request answers through onForgotVerification or
 * failureCall, and each of them ends loading before reporting success or an error to the attached
 * view.
 */
package com.valtevel.woworker.ui.login.forgot_password.verification_code;

import api.request.ForgotVerificationRequest;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseForgotVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

import app.forgot.ForgotPasswordCallback;
import app.forgot.ForgotPasswordView;

import app.util3.RequestBuilder;
import app.util3.AppSession;
import app.util3.ContextUtils;

class VerificationCodeInteractor implements ForgotPasswordCallback, ForgotVerificationRequest.ForgotVerificationCallback {
    private ForgotPasswordView view;

    private final Context context;

    protected VerificationCodeInteractor(Context context) {
        this.context = context;
    }

    @Override
    public void onClientLoaded(ResponseClientCode client, String email, String code) {
        String verificationCode = code;

        // With no client, the request is built with an empty client id.
        String clientId = "";
        if (client != null) {
            clientId = String.valueOf(client.getClientId());
        }

        String forgotPasswordRequest = RequestBuilder.buildMailVerificationRequest(clientId, email, verificationCode,
                ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));

        // view is used here without a null check, so attachView must be called before
        // onClientLoaded.
        view.startLoading(AppSession.getSessionString("LOADING"), false);

        // The code travels with the request so the response callback can pass it on
        Bundle params = new Bundle();
        params.putString("code", code);

        ForgotVerificationRequest.requestForgotVerification(forgotPasswordRequest, params, this);
    }

    @Override
    public void attachView(ForgotPasswordView view) {
        this.view = view;
    }

    @Override
    public void failureCall(HappyException ex) {
        view.finishLoading();
        if (view != null) {
            view.errorService(ex);
        }
    }

    @Override
    public void onForgotVerification(ResponseForgotVerification response, Bundle params) {
        view.finishLoading();
        // Only status 1 counts as success; a null response or any other status is reported as an
        // UnknownException.
        if(response != null && response.getStatus() == 1) {
            // The code is read back from the Bundle that was sent with the request.
            String code = params.getString("code");
            view.showVerification(response, code);
        }else{
            UnknownException error = new UnknownException();
            view.errorService(error);
        }
    }
}
