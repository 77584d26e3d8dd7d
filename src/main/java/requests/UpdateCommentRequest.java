/*
 * Posts the caller's JSON to the subscribe-post call of MainApi and answers through Callback:
 * onAddDone with the parsed BaseDto, or failureCall with an exception. Nothing is sent when
 * HttpClients.shouldSendSession rejects the request.
 */
package requests;

import com.valtevel.woworker.dto.BaseDto;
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
 * Subscribes to a post's comments, or mutes them (/api/subscribe_post).
 */
public abstract class UpdateCommentRequest extends ApiBase {

    public interface Callback extends BaseCallback {
        void onAddDone(BaseDto result);
    }

    public static void execute(String jsonRequest, Callback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        // A refused request ends here with a BadRequestException, and the API call is never
        // enqueued.
        if (!HttpClients.shouldSendSession(true, jsonRequest)) {
            callback.failureCall(new BadRequestException());
            return;
        }
        api.subscribePost(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable t) {
                // Every transport failure reaches the caller as a ConnectionServiceException,
                // whatever the throwable was.
                callback.failureCall(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    // The status check runs before parsing, so a rejected status never reaches
                    // onAddDone. A HappyException from either step goes to failureCall.
                    checkResponseCode(response.code());
                    BaseDto result = JsonResponseParser.parseBaseDto((String) response.body());
                    callback.onAddDone(result);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }
        });
    }
}
