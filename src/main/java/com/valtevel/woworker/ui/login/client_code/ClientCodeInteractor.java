/*
 * Sends an entered client code to the server and turns the outcome into presenter calls. The
 * presenter registers itself through onSuccess right after construction. onFailure then builds a
 * JSON body from the code, app version code and language, starts loading, and executes the
 * switch-client request with this object as its callback. A client with status 1 gets the raw JSON
 * response stored on it and is shown; any other response, or a request or service failure, ends
 * loading and is reported as an error.
 */
package com.valtevel.woworker.ui.login.client_code;

import api.request.SwitchClientRequest;

import android.content.Context;

import app.clientcode.ClientCodeListener;
import app.clientcode.ClientCodeView;

import app.login.presenter.ClientFieldsBinder;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.UnknownException;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

class ClientCodeInteractor implements ClientCodeListener, SwitchClientRequest.SwitchClientCallback {
    private final Context context;
    /**
     * Null until onSuccess runs; onFailure dereferences it, so the presenter must register first.
     */
    private ClientCodeView presenter;

    protected ClientCodeInteractor(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(ClientCodeView clientCodeView) {
        this.presenter = clientCodeView;
    }
    @Override
    public void onFailure(String clientCode) {
        String json = RequestBuilder.buildSecureCodeRequest(
                clientCode,
                ContextUtils.getVersionCode(context),
                ContextUtils.getLanguage(context));

        presenter.startLoading(AppSession.getSessionString("LOADING"), false);
        SwitchClientRequest.execute(json, false, -1, null, this);
    }

    @Override
    public void onClientSwitched(ResponseClientCode client,
                                 int statusCode,
                                 ClientFieldsBinder clientFieldsBinder,
                                 String jsonResponse,
                                 boolean showDefaultMessageError) {
        presenter.finishLoading();
        // Only status 1 counts as success; a null client or any other status is reported as an
        // UnknownException.
        if (client != null && client.getStatus() == 1) {
            // Keeps the raw response JSON on the client object that travels back to the calling
            // screen.
            client.setState(jsonResponse);
            presenter.showClientCode(client);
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

    @Override
    public void onHappyError(HappyException happyException) {
        presenter.finishLoading();
        if (presenter != null) {
            presenter.errorService(happyException);
        }
    }
}
