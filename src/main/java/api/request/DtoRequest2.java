/*
 * Posts the JSON through MainApi.forgotPassword with no shouldSendSession check, so the call is
 * always enqueued. The reply's status code is checked, and the body is parsed with parseBaseDto
 * and passed to onDto. A failed call gives a ConnectionServiceException, and a bad status or body
 * gives the thrown HappyException, both through failureCall.
 */
package api.request;

import com.valtevel.woworker.dto.BaseDto;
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
 * Last step of a forgotten password: the new password with the mailed code (/api/forgot).
 * Sent without a session, since the user is not logged in.
 */
public abstract class DtoRequest2 extends ApiBase {

    public interface DtoCallback extends BaseCallback {
        void onDto(BaseDto dto);
    }

    public static void requestDto(final String json, final DtoCallback callback) {
        MainApi client = HttpClients.getClient().create(MainApi.class);
        client.forgotPassword(HttpClients.createJsonBody(json)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    // A bad status throws here, so neither parsing nor onDto runs.
                    checkResponseCode(response.code());
                    callback.onDto(JsonResponseParser.parseBaseDto((String) response.body()));
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }
        });
    }
}
