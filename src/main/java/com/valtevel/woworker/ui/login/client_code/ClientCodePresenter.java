/*
 * Sits between the client code screen and its interactor. It checks the entered code locally,
 * forwards a valid code to the interactor, and relays loading, result and error callbacks to the
 * screen. The constructor links the interactor back to this presenter, so both sides are ready
 * before the first submit.
 */
package com.valtevel.woworker.ui.login.client_code;

import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.clientcode.ClientCodeListener;
import app.clientcode.ClientCodeView;
import app.clientcode.ClientCodeCallback;

import app.util3.AppSession;

class ClientCodePresenter implements ClientCodeView {
    private final ClientCodeCallback view;
    private final ClientCodeListener interactor;

    protected ClientCodePresenter(ClientCodeCallback baseScreen) {
        this.view = baseScreen;
        this.interactor = new ClientCodeInteractor(baseScreen.getContext());
        this.interactor.onSuccess(this);
    }

    /**
     * Returns an empty string when the code is valid, otherwise one message line. For example, ""
     * gives the error-code message, "ABC" (3) or a 13-character code gives the min-char message,
     * and "ABC123" gives "".
     */
    private String validateCode(String code) {
        StringBuilder msgError = new StringBuilder();
        if (TextUtils.isEmpty(code)) {
            msgError.append(AppSession.getSessionString("CLIENT_CODE_ERROR_CODE")).append("\n");
        } else if (!TextUtils.isEmpty(code) && (code.length() < 6 || code.length() > 12)) {
            msgError.append(AppSession.getSessionString("CLIENT_CODE_MIN_CHAR")).append("\n");
        }
        return msgError.toString();
    }

    @Override
    public void showClientCode(ResponseClientCode client) {
        view.finishLoading();
        view.showClientCode(client);
    }

    @Override
    public void showMessage(String code) {
        String error = validateCode(code);
        if (TextUtils.isEmpty(error)) {
            interactor.onFailure(code);
        } else {
            view.showAlert(AppSession.getSessionString("FORM_ERROR_MSG") + "\n\n" + AppSession.getSessionString("ERROR"), error);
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
}
