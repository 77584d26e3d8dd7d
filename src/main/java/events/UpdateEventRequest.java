/*
 * Posts the cancellation JSON to the edit-event call and tells Callback only whether it worked. No
 * response body is read. A failed session check ends in BadRequestException without any call, and
 * a network failure becomes ConnectionServiceException.
 */
package events;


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
 * Cancels an event or one of its dates (/api/event/edit_event with is_cancelled).
 */
public abstract class UpdateEventRequest extends ApiBase {

    public interface Callback extends BaseCallback {
        void onUpdateDone();
    }

    public static void execute(String jsonRequest, Callback callback) {
        EventApi api = HttpClients.getClient().create(EventApi.class);
        // The session check runs first; when it fails, nothing is sent.
        if (!HttpClients.shouldSendSession(true, jsonRequest)) {
            callback.failureCall(new BadRequestException());
            return;
        }
        api.editEvent(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    // A HappyException from the status check goes to failureCall instead of
                    // onUpdateDone, so success is judged from the status code alone.
                    checkResponseCode(response.code());
                    callback.onUpdateDone();
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }
        });
    }
}
