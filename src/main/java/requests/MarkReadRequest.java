/*
 * Marks a post read through the main API's wall-read call. Success returns only the caller's
 * Bundle through onPathDone, as the body is not parsed; errors go to onHappyError as a
 * HappyException.
 */
package requests;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Marks a post read, with its likes and comments (/api/wall_read); the caller's data comes back with the answer.
 */
public abstract class MarkReadRequest extends ApiBase {

    /**
     * onPathDone carries no server data, only the Bundle given to execute.
     */
    public interface Callback extends BaseCallback {
        void onPathDone(Bundle data);

        void onHappyError(HappyException error);
    }

    /**
     * Returns right after enqueuing; the outcome comes later through callback.
     */
    public static void execute(String jsonRequest, Bundle data, Callback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (!HttpClients.shouldSendSession(true, jsonRequest)) {
            // A failed session check reports BadRequestException synchronously, without contacting
            // the server.
            callback.onHappyError(new BadRequestException());
            return;
        }
        api.readWall(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable t) {
                // Transport failures reach onHappyError as a ConnectionServiceException.
                callback.onHappyError(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    // Passing the status check is enough for success; a HappyException from it
                    // goes to onHappyError instead.
                    checkResponseCode(response.code());
                    callback.onPathDone(data);
                } catch (HappyException e) {
                    callback.onHappyError(e);
                }
            }
        });
    }
}
