/*
 * Removes a post, event or comment from the favourites through the favourites API's remove call.
 * The parsed BaseDto comes back with the caller's Bundle through onDeleteDone; every error arrives
 * through failureCall as a HappyException.
 */
package requests;

import android.os.Bundle;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.FavouriteApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Removes a post, event or comment from the favourites (/api/favourites/remove_favourite); the caller's data (the row's position) comes back with the answer.
 */
public abstract class DeleteRequest extends ApiBase {

    /**
     * The Bundle is the same one passed to execute, so the caller can match the answer to the row
     * it started from.
     */
    public interface Callback extends BaseCallback {
        void onDeleteDone(BaseDto result, Bundle data);
    }

    /**
     * Returns right after enqueuing; the callback runs once the reply or failure arrives.
     */
    public static void execute(String jsonRequest, Bundle data, Callback callback) {
        FavouriteApi api = HttpClients.getClient().create(FavouriteApi.class);
        if (!HttpClients.shouldSendSession(true, jsonRequest)) {
            // With a failed session check, BadRequestException is reported before execute returns
            // and nothing is enqueued.
            callback.failureCall(new BadRequestException());
            return;
        }
        api.removeFavourite(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable t) {
                // Transport failures reach failureCall as a ConnectionServiceException, without
                // the original Throwable.
                callback.failureCall(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    // A HappyException from the status check or parsing stops here, so
                    // onDeleteDone is not called and failureCall receives it.
                    checkResponseCode(response.code());
                    BaseDto result = JsonResponseParser.parseBaseDto((String) response.body());
                    callback.onDeleteDone(result, data);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }
        });
    }
}
