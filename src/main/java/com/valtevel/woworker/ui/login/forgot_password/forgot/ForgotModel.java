/*
 * Sends the account identifier to the server to start password recovery and reports back through
 * the LoadingView presenter set by onLoadingView, which must be called before onClientResult. On
 * success, the presenter's onRetry moves the flow on; on failure, the error is passed on to the
 * presenter.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import android.content.Context;

import api.request.DtoRequest;

import app.clientview.ClientCallback;
import app.clientview.LoadingView;

import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;

class ForgotModel implements ClientCallback, DtoRequest.DtoCallback {
    private final Context context;
    private LoadingView presenter;

    protected ForgotModel(Context context) {
        this.context = context;
    }

    /**
     * @see DtoRequest.DtoCallback#onDtoLoaded(BaseDto)
     */
    @Override
    public void onDtoLoaded(BaseDto dto) {
        presenter.finishLoading();
        // Only an OK status advances the flow; any other status just hides the loading indicator.
        if (dto.isStatusOk()) {
            if (presenter != null) {
                presenter.onRetry();
            }
        }
    }

    /**
     * @see ClientCallback#onLoadingView(LoadingView)
     */
    @Override
    public void onLoadingView(LoadingView loadingView) {
        presenter = loadingView;
    }

    /**
     * @see ClientCallback#onClientResult(ResponseClientCode, String)
     */
    @Override
    public void onClientResult(ResponseClientCode client, String email) {
        // A missing client gives an empty client id, and the request still goes out.
        String clientId = client != null ? String.valueOf(client.getClientId()) : "";
        String body = RequestBuilder.buildMailRequest(clientId, email,
                ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
        // The loading overlay is shown first and is hidden in whichever DtoRequest callback
        // arrives.
        presenter.startLoading(AppSession.getSessionString("LOADING"), false);
        DtoRequest.requestDto(body, this);
    }

    /**
     * @see DtoRequest.DtoCallback#failureCall(HappyException)
     */
    @Override
    public void failureCall(HappyException errorServiceCall) {
        presenter.finishLoading();
        if (presenter != null) {
            presenter.errorService(errorServiceCall);
        }
    }
}
