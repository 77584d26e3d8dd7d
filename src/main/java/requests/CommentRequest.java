/*
 * Posts a new comment through the main API's add-comment call and delivers either the parsed
 * Comment, together with the caller's Bundle and the raw response text, or a HappyException. Every
 * error, including a failed session check, goes to onCommentError rather than to failureCall.
 */
package requests;

import android.os.Bundle;
import com.valtevel.woworker.beans.Comment;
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
 * Sends a comment, with its reaction, mentions and attachments (/api/add_comment); the sent comment comes back with the caller's data and the raw answer.
 */
public abstract class CommentRequest extends ApiBase {

    /**
     * The Bundle is the one passed to execute, and json is the unparsed body, so the caller can
     * keep the answer as received.
     */
    public interface Callback extends BaseCallback {
        void onCommentLoaded(Comment comment, Bundle data, String json);

        void onCommentError(HappyException error);
    }

    public static void execute(String jsonRequest, Bundle data, Callback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (!HttpClients.shouldSendSession(true, jsonRequest)) {
            // No request is made here; the error is reported synchronously, before execute
            // returns.
            callback.onCommentError(new BadRequestException());
            return;
        }
        api.addComment(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable t) {
                // A failed call becomes a ConnectionServiceException, and its cause is dropped.
                callback.onCommentError(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    checkResponseCode(response.code());
                    // The same body string is both parsed and handed over raw; if the status check
                    // or parsing throws a HappyException, onCommentError gets it and
                    // onCommentLoaded is not called.
                    Comment comment = JsonResponseParser.parseComment((String) response.body());
                    callback.onCommentLoaded(comment, data, (String) response.body());
                } catch (HappyException e) {
                    callback.onCommentError(e);
                }
            }
        });
    }
}
