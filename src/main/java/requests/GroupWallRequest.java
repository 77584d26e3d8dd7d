/*
 * Loads a page of a post's comments through the main API and hands the parsed
 * ResponseWallItemComments to onWallCommentsLoaded. Every error, from the session check, the
 * transport or the reply, goes to onAreaError rather than to failureCall.
 */
package requests;

import com.valtevel.woworker.dto.response.ResponseWallItemComments;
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
 * Loads a page of a post's comments (/api/wall_item_comments).
 */
public abstract class GroupWallRequest extends ApiBase {

    /**
     * Errors come through onAreaError here, so a caller handles them apart from the inherited
     * failureCall.
     */
    public interface Callback extends BaseCallback {
        void onWallCommentsLoaded(ResponseWallItemComments comments);

        void onAreaError(HappyException error);
    }

    /**
     * The JSON request decides which page is asked for; execute returns before the reply arrives.
     */
    public static void execute(String jsonRequest, Callback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (!HttpClients.shouldSendSession(true, jsonRequest)) {
            // No request is sent when the session check fails; the BadRequestException is reported
            // at once.
            callback.onAreaError(new BadRequestException());
            return;
        }
        api.getWallItemComments(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable t) {
                // A failed call becomes a ConnectionServiceException, with its cause dropped.
                callback.onAreaError(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    checkResponseCode(response.code());
                    // A HappyException from the status check or from parsing the comment page
                    // reaches onAreaError, and onWallCommentsLoaded is not called.
                    ResponseWallItemComments comments = JsonResponseParser.parseWallItemComments((String) response.body());
                    callback.onWallCommentsLoaded(comments);
                } catch (HappyException e) {
                    callback.onAreaError(e);
                }
            }
        });
    }
}
