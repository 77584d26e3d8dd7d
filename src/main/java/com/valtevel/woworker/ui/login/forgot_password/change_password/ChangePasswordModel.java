/*
 * Sends the new password to the server and reports the outcome to the attached LoadingView.
 * attachView must run before onClientCodeResult, because that method and both DtoRequest2
 * callbacks use the view.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import api.request.DtoRequest2;

import android.content.Context;

import app.callback3.LoadingView;
import app.callback3.ResponseListener;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

class ChangePasswordModel implements ResponseListener, DtoRequest2.DtoCallback {
    private final Context context;
    private LoadingView view;

    protected ChangePasswordModel(Context context) {
        this.context = context;
    }

    /**
     * @see ResponseListener#attachView(LoadingView)
     */
    @Override
    public void attachView(LoadingView view) {
        this.view = view;
    }

    /**
     * @see ResponseListener#onClientCodeResult(ResponseClientCode, String, String, String)
     */
    @Override
    public void onClientCodeResult(ResponseClientCode client,
                                   String email, String password,
                                   String verificationCodeForgot) {
        // A missing client yields an empty client id rather than skipping the request.
        String idClient = client != null ? String.valueOf(client.getClientId()) : "";
        // The password is hashed with AppUtils.md5 before it goes into the request body. The body
        // also carries the email, the verification code, the app version code and the language.
        String body = RequestBuilder.buildMailPasswordVerifyRequest(idClient, email,
                AppUtils.md5(password), verificationCodeForgot,
                ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
        // The loading overlay is shown before the request starts and is hidden again in whichever
        // callback arrives.
        view.startLoading(AppSession.getSessionString("LOADING"), false);
        DtoRequest2.requestDto(body, this);
    }

    /**
     * @see DtoRequest2.DtoCallback#failureCall(HappyException)
     */
    @Override
    public void failureCall(HappyException e) {
        view.finishLoading();
        if (view != null) view.errorService(e);
    }

    /**
     * @see DtoRequest2.DtoCallback#onDto(BaseDto)
     */
    @Override
    public void onDto(BaseDto bd) {
        view.finishLoading();
        // Only an OK status closes the screen; any other status just hides the loading indicator.
        if (bd.isStatusOk()) {
            if (view != null) view.showEmptyState();
        }
    }
}
