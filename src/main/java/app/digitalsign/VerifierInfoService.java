/*
 * Loads information about the verified user for a JWT. It posts the token as a JSON body through
 * DigitalSignApi.getVerifiedInfoUser and delivers the parsed ResponseVerifierInfoUser or an error
 * to VerifierInfoCallback asynchronously.
 */
package app.digitalsign;

import base.ApiBase;
import base.BaseCallback;

import com.valtevel.woworker.dto.response.ResponseVerifierInfoUser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.DigitalSignApi;

import retrofit2.Response;
import retrofit2.Call;

import app.network2.HttpClients;
import app.network2.LoggingCallback;

import app.util3.JsonResponseParser;

public abstract class VerifierInfoService extends ApiBase {

    public interface VerifierInfoCallback extends BaseCallback {

        public void onVerifierInfo(ResponseVerifierInfoUser response);
    }

    public static void getVerifierInfo(String jwt, final VerifierInfoCallback callback) {

        DigitalSignApi api = HttpClients.getClient()
                .create(DigitalSignApi.class);

        Call call = api.getVerifiedInfoUser(HttpClients.createJsonBody(jwt));
        // For each request, either onVerifierInfo or failureCall is called, never both.
        call.enqueue(new LoggingCallback() {
            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    // Any HappyException from the status code check or from parsing the string
                    // body is routed to failureCall, so onVerifierInfo only ever gets a parsed
                    // result.
                    ApiBase.checkStatusCode(response.code());
                    ResponseVerifierInfoUser user = JsonResponseParser.parseVerifierInfoUser((String) response.body());
                    callback.onVerifierInfo(user);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void handleFailure(Call call, Throwable t) {
                // The original Throwable is dropped, and callers cannot tell a timeout from other
                // transport errors.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

}
