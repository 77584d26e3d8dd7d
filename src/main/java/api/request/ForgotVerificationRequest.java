/*
 * Posts the JSON through MainApi.forgotVerification with no session check, since the call is
 * always enqueued. The reply is checked by status code and parsed with parseForgotVerification.
 * The result goes, with the caller's unchanged params bundle, to onForgotVerification. Transport
 * failures and bad status or body all go to failureCall.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseForgotVerification;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

/**
 * Checks the code mailed for a forgotten password (/api/forgot_verification). The caller's
 * params come back with the answer.
 */
public abstract class ForgotVerificationRequest extends ApiBase {

    public interface ForgotVerificationCallback extends BaseCallback {
        void onForgotVerification(ResponseForgotVerification response, Bundle params);
    }

    /**
     * params is never sent; it only comes back with the answer so the caller keeps its own state
     * for the next step.
     */
    public static void requestForgotVerification(final String json, final Bundle params, final ForgotVerificationCallback callback) {
        MainApi client = HttpClients.getClient().create(MainApi.class);
        client.forgotVerification(HttpClients.createJsonBody(json)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    // A bad status throws here, so the reply is not parsed and
                    // onForgotVerification is skipped.
                    checkResponseCode(response.code());
                    callback.onForgotVerification(JsonResponseParser.parseForgotVerification((String) response.body()), params);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }
        });
    }
}
