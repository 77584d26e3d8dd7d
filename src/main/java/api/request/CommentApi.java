/*
 * Sends the caller's JSON to MainApi.addComment and returns the parsed Comment to a
 * CommentCallback. The caller's Bundle is never read here: it is carried through the asynchronous
 * call and handed back unchanged with a successful result. All failures go to onCommentError.
 * These include the BadRequestException raised when HttpClients.shouldSendSession refuses the JSON
 * before any request is made.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.beans.Comment;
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

public abstract class CommentApi extends ApiBase {
    public CommentApi() {}

    public static void fetchComment(final String json, final Bundle extras, final CommentCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        if (HttpClients.shouldSendSession(true, json)) {
            api.addComment(HttpClients.createJsonBody(json)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable throwable) {
                    callback.onCommentError(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkStatus(response.code());
                        Comment dto = JsonResponseParser.parseComment((String) response.body());
                        // Only the success path returns extras and the raw body; onCommentError
                        // receives the exception alone.
                        callback.onCommentLoaded(dto, extras, (String) response.body());
                    } catch (HappyException e) {
                        callback.onCommentError(e);
                    }
                }
            });
        } else {
            callback.onCommentError(new BadRequestException());
        }
    }

    public interface CommentCallback extends BaseCallback {
        void onCommentLoaded(Comment dto, Bundle extras, String body);
        void onCommentError(HappyException e);
    }
}
