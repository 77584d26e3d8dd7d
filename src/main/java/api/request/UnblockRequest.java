/*
 * Sends an unblock action through MainApi.changePassword with a JSON body built from the type
 * string, and notifies an UnblockCallback. If the session check fails, BadRequestException is
 * reported immediately and nothing is enqueued. A reply is status-checked and parsed as a base
 * DTO, whose value is ignored. Then onUnblockDone receives the caller's Bundle unchanged, and any
 * HappyException is routed to failureCall.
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

public abstract class UnblockRequest extends ApiBase {

    public static void sendUnblock(final String type, final Bundle bundle, final UnblockCallback callback) {
        MainApi client = HttpClients.getClient().create(MainApi.class);
        // Runs before the client call, so a rejected session costs no network traffic.
        if(HttpClients.shouldSendSession(true, type)) {
            client.changePassword(HttpClients.createJsonBody(type)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkResponseCode(response.code());
                        // The parsed DTO is discarded; only an exception from this step changes
                        // the outcome.
                        JsonResponseParser.parseBaseDto((String) response.body());
                        callback.onUnblockDone(bundle);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        }else{
            callback.failureCall(new BadRequestException());
        }
    }

    public interface UnblockCallback extends BaseCallback {
        void onUnblockDone(Bundle bundle);
    }

}
