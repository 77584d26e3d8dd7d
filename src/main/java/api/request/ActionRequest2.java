/*
 * Sends one session-gated request through MainApi.getPushSettings, with a JSON body built from the
 * type string, and reports the outcome to an ActionCallback. The session check runs first. If it
 * fails, the callback gets BadRequestException at once and nothing is enqueued. On a reply, the
 * status code is checked and the body is parsed as a base DTO whose value is discarded. The
 * caller's Bundle is then handed back unchanged.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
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

public abstract class ActionRequest2 extends ApiBase {

    public static void sendAction(final String type, final Bundle bundle, final ActionCallback callback) {
        MainApi client = HttpClients.getClient().create(MainApi.class);
        // When this returns false, no request is sent and the failure is reported synchronously on
        // the calling thread.
        if(HttpClients.shouldSendSession(true, type)) {
            client.getPushSettings(HttpClients.createJsonBody(type)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    // The Throwable is dropped, so every transport failure reaches the caller as a
                    // new ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkResponseCode(response.code());
                        JsonResponseParser.parseBaseDto((String) response.body());
                        callback.onActionDone(bundle);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        }else{
            callback.failureCall(new BadRequestException());
        }
    }

    public interface ActionCallback extends BaseCallback {
        void onActionDone(Bundle bundle);
    }

}
