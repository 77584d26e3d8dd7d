/*
 * Sends a like or unlike for a post and reports only whether it worked: onReloadRequested once the
 * response passes the status check, onError for each failure, with no error detail and no parsed
 * body.
 */
package requests;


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
 * Likes or unlikes a post (/api/post_like); on any failure onError lets the list show the previous state.
 */
public abstract class LikeRequest extends ApiBase {

    /**
     * onError takes no argument, so the caller cannot tell a session, transport or status failure
     * apart.
     */
    public interface Callback extends BaseCallback {
        void onReloadRequested();

        void onError();
    }

    public static void execute(String jsonRequest, Callback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        // A failed session check also goes to onError, and no request is sent.
        if (!HttpClients.shouldSendSession(true, jsonRequest)) {
            callback.onError();
            return;
        }
        api.likePost(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable t) {
                // The Throwable is dropped; onError alone is called.
                callback.onError();
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    // The body is never read; passing the status check alone counts as success.
                    checkResponseCode(response.code());
                    callback.onReloadRequested();
                } catch (HappyException e) {
                    callback.onError();
                }
            }
        });
    }
}
