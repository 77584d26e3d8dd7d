/*
 * Queries the state of a digital sign for the given JWT. It sends the token as a JSON body to
 * DigitalSignApi.checkSignStatus and hands the parsed ResponseCheckSignStatus, or an error, to
 * SignStatusCallback.
 */
package app.digitalsign;

import base.ApiBase;
import base.BaseCallback;

import com.valtevel.woworker.dto.response.ResponseCheckSignStatus;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.DigitalSignApi;

import retrofit2.Response;
import retrofit2.Call;

import app.network2.HttpClients;
import app.network2.LoggingCallback;

import app.util3.JsonResponseParser;

public abstract class SignStatusService extends ApiBase {

    public interface SignStatusCallback extends BaseCallback {

        public void onSignStatusLoaded(ResponseCheckSignStatus response);
    }

    public static void checkSignStatus(String jwt, final SignStatusCallback callback) {

        DigitalSignApi api = HttpClients.getClient()
                .create(DigitalSignApi.class);

        Call call = api.checkSignStatus(HttpClients.createJsonBody(jwt));
        // The request is enqueued rather than executed, so checkSignStatus returns before any
        // callback fires.
        call.enqueue(new LoggingCallback() {
            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    // The status code is checked before the body is parsed, so the parser is not
                    // reached once checkStatusCode throws; that HappyException is passed to
                    // failureCall instead.
                    ApiBase.checkStatusCode(response.code());
                    ResponseCheckSignStatus status = JsonResponseParser.parseCheckSignStatus((String) response.body());
                    callback.onSignStatusLoaded(status);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void handleFailure(Call call, Throwable t) {
                // Whatever t was, the callback receives a fresh ConnectionServiceException.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

}
