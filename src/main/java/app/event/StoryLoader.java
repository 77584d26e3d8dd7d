/*
 * Sends an authenticated addEvent request through EventApi and delivers the single Story parsed
 * from the reply to a StoryCallback. load checks the secret key with HttpClients.isValidRequest; a
 * rejected key goes straight to failureCall with a BadRequestException and nothing is sent. An
 * accepted key is wrapped by buildRequestBody and the call is enqueued. A response whose code
 * passes checkResponseCode is parsed by parseStory and passed to onStory.
 */
package app.event;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.EventApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Response;
import retrofit2.Call;
import base.ApiBase;
import base.BaseCallback;

public abstract class StoryLoader extends ApiBase {

    public static void load(String secretKey, StoryCallback callback) {
        EventApi eventApi = HttpClients.getInstance().create(EventApi.class);
        boolean isAuthRequired = true;

        if (HttpClients.isValidRequest(isAuthRequired, secretKey)) {
            eventApi
                    .addEvent(HttpClients.buildRequestBody(secretKey))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleSuccess(Call call, Response apiResponse) {
                            try {
                                // The code check comes first; if it throws, parseStory and onStory
                                // are skipped and the HappyException goes to failureCall.
                                checkResponseCode(apiResponse.code());
                                Story result = JsonResponseParser.parseStory((String) apiResponse.body());
                                callback.onStory(result);
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void handleFailure(Call call, Throwable throwable) {
                            // The Throwable is discarded; the caller only sees a fresh
                            // ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    /**
     * Only onStory is added here; failureCall, which load also calls, comes from BaseCallback.
     */
    public interface StoryCallback extends BaseCallback {

        void onStory(Story response);

    }
}
