/*
 * Sends the caller's JSON to MainApi.addAdminGroup and reports the outcome through ActionCallback
 * without returning any response data. A request that HttpClients.shouldSendSession refuses is
 * never sent. Connection failures, rejected statuses and parse errors all end in failureCall, and
 * only a response that passes both checks reaches onActionDone.
 */
package api.request;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import base.ApiBase;
import base.BaseCallback;

public abstract class ActionApi extends ApiBase {
    public ActionApi () {

    }

    public static void performAction(final String json, final ActionCallback callback) {
        final MainApi api = HttpClients.getClient().create(MainApi.class);
        // When this check returns false, the callback gets a BadRequestException at once on the
        // caller's thread, and no call is enqueued.
        if (HttpClients.shouldSendSession(true, json)) {
            api.addAdminGroup(HttpClients.createJsonBody(json)).enqueue(new LoggingCallback () {
                @Override
                public void handleFailure(Call call, Throwable throwable) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkStatus(response.code());
                        // The parsed value is not kept, so this call changes the outcome only by
                        // throwing.
                        JsonResponseParser.parseBaseDto((String) response.body());
                        // onActionDone takes no arguments, so success is signalled by the call
                        // alone.
                        callback.onActionDone();
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface ActionCallback extends BaseCallback {
        void onActionDone();
    }
}
