/*
 * Starts a digital-sign session by posting the JWT as a JSON body through DigitalSignApi on the
 * shared HTTP client. The call runs asynchronously, and its outcome reaches the caller only
 * through InitDigitalSignCallback.
 */
package app.digitalsign;

import base.ApiBase;
import base.BaseCallback;

import com.valtevel.woworker.dto.response.ResponseInitDigitalSign;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.DigitalSignApi;

import retrofit2.Response;
import retrofit2.Call;

import app.network2.HttpClients;
import app.network2.LoggingCallback;

import app.util3.JsonResponseParser;

public abstract class InitDigitalSignService extends ApiBase {

    public interface InitDigitalSignCallback extends BaseCallback {

        public void onInitDigitalSign(ResponseInitDigitalSign response);
    }

    public static void initDigitalSign(String jwt, final InitDigitalSignCallback callback) {

        DigitalSignApi api = HttpClients.getClient()
                .create(DigitalSignApi.class);

        Call call = api.initializeDigitalSign(HttpClients.createJsonBody(jwt));
        // Exactly one of onInitDigitalSign or failureCall is called per request.
        call.enqueue(new LoggingCallback() {
            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    // If the status code check or parsing throws a HappyException, the parser
                    // result is never delivered, and the exception goes to failureCall instead.
                    ApiBase.checkStatusCode(response.code());
                    ResponseInitDigitalSign link = JsonResponseParser.parseInitDigitalSign((String) response.body());
                    callback.onInitDigitalSign(link);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void handleFailure(Call call, Throwable t) {
                // The transport error t is discarded, so the caller sees a generic
                // ConnectionServiceException whatever the cause.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

}
