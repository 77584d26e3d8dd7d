/*
 * Sends the invitation answer as a JSON body and reports through Callback. A request that fails
 * the session check fails at once with BadRequestException. A network failure reports
 * ConnectionServiceException. A received response has its status code checked before its body is
 * parsed into ResponseEventAssistance.
 */
package events;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseEventAssistance;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.EventApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Answers an event invitation, attending or not (/api/event/add_assistance).
 */
public abstract class EventAssistanceRequest extends ApiBase {

    public interface Callback extends BaseCallback {
        void onAssistance(ResponseEventAssistance response, Bundle extras);
    }

    public static void execute(String jsonRequest, Callback callback) {
        EventApi api = HttpClients.getClient().create(EventApi.class);
        // The check runs before anything is enqueued, so a rejected request never reaches the
        // network.
        if (!HttpClients.shouldSendSession(true, jsonRequest)) {
            callback.failureCall(new BadRequestException());
            return;
        }
        api.addAssistance(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    // A HappyException thrown here or while parsing skips onAssistance and goes to
                    // failureCall.
                    checkResponseCode(response.code());
                    ResponseEventAssistance result = (ResponseEventAssistance) JsonResponseParser.parseInto(ResponseEventAssistance.class, new ResponseEventAssistance(), (String) response.body());
                    // Extras are always null for this request.
                    callback.onAssistance(result, null);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }
        });
    }
}
