/*
 * Calls MainApi.addItem with a JSON body from the type string and returns the parsed Story to a
 * StoryCallback. Every failure goes to onStoryFailed: BadRequestException when the session check
 * fails, ConnectionServiceException on transport failure, and any HappyException from the status
 * check or parseStory. No Bundle or raw body is passed through.
 */
package api.request;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

public abstract class StoryRequest extends ApiBase {

    public static void requestStory(final String type, final StoryCallback callback) {
        MainApi client = HttpClients.getClient().create(MainApi.class);
        // A false result reports onStoryFailed synchronously and sends nothing.
        if(HttpClients.shouldSendSession(true, type)) {
            client.addItem(HttpClients.createJsonBody(type)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.onStoryFailed(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // The status check precedes parsing; an exception from either skips
                        // onStoryLoaded.
                        checkResponseCode(response.code());
                        Story story = JsonResponseParser.parseStory((String) response.body());
                        callback.onStoryLoaded(story);
                    } catch (HappyException e) {
                        callback.onStoryFailed(e);
                    }
                }
            });
        }else {
            callback.onStoryFailed(new BadRequestException());
        }
    }

    public interface StoryCallback extends BaseCallback {
        void onStoryLoaded(Story data);
        /**
         * The only failure channel for requestStory, which never calls the inherited failureCall.
         */
        void onStoryFailed(HappyException exception);
    }
}
