/*
 * Sends PIN requests for the PIN presenter and turns their asynchronous results into presenter
 * calls. registerPin builds a PIN change request from the session's login data and sends it with
 * ReportRequest. resetPin builds a request with the session id, version code and language and
 * sends it through DocumentOptionsService. This object is the callback for both requests, so
 * setPresenter must be called before results arrive or they are dropped.
 */
package login;

import documents.DocumentOptionsService;
import documents.DocumentOptionsService.LoginCallback;

import api.request.ReportRequest;
import api.request.ReportRequest.ReportCallback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class PinRemoteDataSource implements PinDataSource,
        ReportCallback,
        LoginCallback {

    private final Context context;
    private final DbHelper sessionManager;
    private PinPresenter presenter;

    public PinRemoteDataSource(Context context) {
        this.context = context;
        this.sessionManager = DbHelper.getInstance(context);
    }

    private ResponseLogin getLoginData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void setPresenter(PinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void registerPin(String oldPin, String newPin, String confirmedPin) {

        String json;
        ResponseLogin loginData = getLoginData();

        // Without login data there is no session id, so nothing is sent and no loading or callback
        // happens.
        if (loginData != null) {
            String sessionId = loginData.getSessionId();
            // TextUtils.isEmpty is true for both null and "", so a missing old PIN is sent as an
            // empty string. Any other old PIN, and always the confirmed PIN, are replaced by their
            // AppUtils.md5 value.
            if (TextUtils.isEmpty(oldPin)) oldPin = "";
            else oldPin = AppUtils.md5(oldPin);

            confirmedPin = AppUtils.md5(confirmedPin);

            json = RequestBuilder.buildPinChangeRequest(
                    sessionId,
                    oldPin,
                    newPin,
                    confirmedPin,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context)
            );

            if (this.presenter != null) {
                presenter.showLoading(AppSession.getSessionString("LOADING"));
            }

            ReportRequest.sendReport(json, null, this);
        }
    }

    @Override
    public void resetPin() {
        ResponseLogin loginData = getLoginData();

        if (loginData != null) {
            String sessionId = loginData.getSessionId();

            String json = RequestBuilder
                    .buildIdiomVersionRequest(sessionId,
                            ContextUtils.getVersionCode(context),
                            ContextUtils.getLanguage(context));

            if (this.presenter != null) {
                presenter.showLoading(AppSession.getSessionString("LOADING"));
            }

            DocumentOptionsService.loadDocumentOptions(json, this);
        }
    }

    /**
     * Shared error path that shows the error before finishing loading. It does nothing if no
     * presenter is bound.
     */
    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            this.presenter.errorService(e);
            this.presenter.finishLoading();
        }
    }

    /**
     * Both success callbacks finish loading before forwarding the result, so the loading state
     * closes first.
     */
    @Override
    public void onReportDone(Bundle extras) {
        if (presenter != null) {
            presenter.finishLoading();
            presenter.onResetSuccess();
        }
    }

    @Override
    public void onSuccess(BaseDto response) {
        if (presenter != null) {
            presenter.finishLoading();
            presenter.onPinSuccess();
        }
    }
}
