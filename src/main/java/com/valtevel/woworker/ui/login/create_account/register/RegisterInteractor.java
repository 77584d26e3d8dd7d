/*
 * Sends a registration verification request for an entered email and client, and turns the
 * response into presenter calls. attachView must run first, since onClientCode and every callback
 * use the stored presenter. onClientCode builds a JSON body from the client id, email, version
 * code and language, starts loading, and issues the request with this object as its callback. A
 * response with status 1 passes its verification flag and the full response on; any other response
 * or a request failure ends loading and is reported as an error.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import android.content.Context;

import api.request.RegisterVerificationRequest;

import clientregister.RegisterModel;
import clientregister.RegisterView;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

import app.storage2.DbHelper;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

class RegisterInteractor implements RegisterModel, RegisterVerificationRequest.RegisterVerificationCallback {
    private final Context context;
    private final DbHelper clientService;

    /**
     * Null until attachView is called.
     */
    private RegisterView presenter;

    protected RegisterInteractor(Context context) {
        this.context = context;
        this.clientService = DbHelper.getInstance(context);
    }

    @Override
    public void attachView(RegisterView registerView) {
        this.presenter = registerView;
    }

    @Override
    public void onClientCode(ResponseClientCode client,
                             String mail) {
        // The client id is sent as a decimal string, or as "" when no client was passed. For
        // example, client id 42 becomes "42".
        String json = RequestBuilder.buildMailClientRequest(
                (client != null) ? String.valueOf(client.getClientId()) : "",
                mail,
                ContextUtils.getVersionCode(context),
                ContextUtils.getLanguage(context));

        presenter.startLoading(AppSession.getSessionString("LOADING"), false);
        RegisterVerificationRequest.requestVerification(json, this);
    }

    @Override
    public void onVerificationLoaded(ResponseRegisterVerification response) {
        presenter.finishLoading();
        // Only status 1 is success; a null response or any other status becomes an
        // UnknownException.
        if (response != null && response.getStatus() == 1) {
            presenter.showRegisterVerification(response.getVerification(), response);
        } else {
            UnknownException unknownException = new UnknownException();
            presenter.errorService(unknownException);
        }
    }

    @Override
    public void failureCall(HappyException happyException) {
        presenter.finishLoading();
        if (presenter != null) {
            presenter.errorService(happyException);
        }
    }
}
