/*
 * Posts a caller-built JSON payload to the registration verification endpoint and returns the
 * parsed result together with the raw response text. No session guard runs before sending.
 * Failures reach failureCall as a ConnectionServiceException for transport errors, or as the
 * HappyException raised by the code check or parser.
 */
package api.request;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Response;
import retrofit2.Call;

/**
 * Delegate for the registration verification call.
 *
 * <p>The caller provides the final JSON body and this object delegates the
 * DTO parsing to {@link JsonResponseParser}. The callback receives both the
 * parsed result and the raw response.
 */
public abstract class VerifyRegistrationRequest extends ApiBase {

    public interface VerifyRegistrationCallback extends BaseCallback {
        void onVerificationReceived(ResponseRegisterVerification response, String rawResponse);
    }

    public static void execute(String jsonPayload, final VerifyRegistrationCallback callback) {
        final MainApi api = HttpClients.getClient()
                .create(MainApi.class);

        // enqueue returns at once; the result is only available inside VerifyRegistrationCallback,
        // never as a return value of execute.
        api.registerVerification(HttpClients.createJsonBody(jsonPayload))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable t) {
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            checkResponseCode(response.code());

                            // This runs only after checkResponseCode accepts the code, so
                            // parseRegisterVerificationResult never sees a rejected response.
                            ResponseRegisterVerification result =
                                    JsonResponseParser.parseRegisterVerificationResult((String) response.body());

                            // The body is cast to String a second time for the raw argument, so
                            // both values come from the same response text.
                            callback.onVerificationReceived(result, (String) response.body());
                        } catch (HappyException error) {
                            callback.failureCall(error);
                        }
                    }
                });
    }
}
