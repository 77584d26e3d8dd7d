/*
 * Loads comments for a wall item by posting JSON to getWallItemComments and passing the parsed
 * ResponseWallItemComments to WallCommentsCallback. Connection failures and any HappyException
 * from the status check or parser call onError() with no argument. A request refused by
 * shouldSendSession goes to failureCall with a BadRequestException instead, so callers must handle
 * both methods.
 */
package api.request;

import com.valtevel.woworker.dto.response.ResponseWallItemComments;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Response;
import retrofit2.Call;
import base.ApiBase;
import base.BaseCallback;

public abstract class WallCommentsRequest extends ApiBase {

    public interface WallCommentsCallback extends BaseCallback {
        /**
         * Takes no argument, so connection and status failures look the same to the caller.
         */
        void onError();
        void onWallCommentsLoaded(ResponseWallItemComments response);
    }

    public static void fetchWallComments(String jsonRequest, WallCommentsCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (HttpClients.shouldSendSession(true, jsonRequest)) {
            api.getWallItemComments(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    // The Throwable is not forwarded in any form.
                    callback.onError();
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // A rejected code throws before parsing, so onWallCommentsLoaded only sees
                        // accepted responses.
                        ApiBase.checkStatusCode(response.code());
                        ResponseWallItemComments responseWallItemComments = JsonResponseParser.parseWallItemComments((String) response.body());
                        callback.onWallCommentsLoaded(responseWallItemComments);
                    } catch (HappyException e) {
                        // The exception e is dropped; only the fact of failure is reported.
                        callback.onError();
                    }
                }
            });
        } else {
            // Unlike the two error paths above, this one uses failureCall, and it runs
            // synchronously before fetchWallComments returns.
            callback.failureCall(new BadRequestException());
        }
    }
}
