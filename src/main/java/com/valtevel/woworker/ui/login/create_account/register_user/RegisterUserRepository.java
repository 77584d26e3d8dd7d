/*
 * Sends the registration request and reports its outcome to the attached LoadingView.
 * onClientCodeLoaded builds the request, shows the loading dialog and executes it.
 * FetchBaseRequest then calls onBaseDtoLoaded or failureCall, and both hide the dialog first.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import android.content.Context;

import app.register.ClientCodeCallback;
import app.register.LoadingView;

import app.storage2.DbHelper;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import api.request.FetchBaseRequest;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

class RegisterUserRepository implements ClientCodeCallback, FetchBaseRequest.FetchBaseCallback {

    private final Context context;
    private final DbHelper session;
    /**
     * Must be set through attachView before any request, since every method here dereferences it.
     */
    private LoadingView view;


    protected RegisterUserRepository(Context context) {
        this.context = context;
        session = DbHelper.getInstance(context);
    }

    @Override
    public void onBaseDtoLoaded(BaseDto dto) {
        this.view.finishLoading();
        // Only an OK status moves on through showLoading; any other status just closes the dialog
        // and leaves the form open.
        if (dto.isStatusOk()) {
            if (this.view != null) {
                this.view.showLoading();
            }
        }
    }

    @Override
    public void onClientCodeLoaded(ResponseClientCode responseValidateClient, String email, String name, String lastName, String password) {
        // A missing client becomes an empty client id, and the password is sent as its MD5 hash.
        String request = RequestBuilder.buildRegisterRequest(
                (responseValidateClient != null) ? String.valueOf(responseValidateClient.getClientId()) : "",
                email,
                name,
                lastName,
                AppUtils.md5(password),
                ContextUtils.getVersionCode(context),
                ContextUtils.getLanguage(context)
        );


        // The dialog is raised before execute so that it is already up when a callback hides it.
        this.view.startLoading(AppSession.getSessionString("LOADING"), false);

        FetchBaseRequest.execute(request, this);
    }

    @Override
    public void attachView(LoadingView view) {
        this.view = view;
    }

    @Override
    public void failureCall(HappyException exception) {


        this.view.finishLoading();
        if (this.view != null) {
            this.view.errorService(exception);
        }
    }
}
