package api.request;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseForgotVerification;
import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Static holder for checking a password-recovery code; the caller's params come back with the reply.
 */
public abstract class ForgotVerificationRequest extends ApiBase {

    public interface ForgotVerificationCallback extends BaseCallback {

        void onForgotVerification(ResponseForgotVerification response, Bundle params);

    }

    /**
     * Sent before any login, so it is not gated by shouldSendSession and is always enqueued.
     */
    public static void requestForgotVerification(String json, final Bundle params, final ForgotVerificationCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        api.forgotVerification(HttpClients.createJsonBody(json))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call apiCall, Throwable throwable) {
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call apiCall, Response apiResponse) {
                        try {
                            checkResponseCode(apiResponse.code());
                            ResponseForgotVerification response = JsonResponseParser
                                    .parseForgotVerification((String) apiResponse.body());
                            callback.onForgotVerification(response, params);
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }
                    }
                });
    }

}
