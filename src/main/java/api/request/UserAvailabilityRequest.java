/*
 * Posts the given JSON to MainApi.getUserAvailability and reports the reply to a
 * UserAvailabilityCallback. requestUserAvailability enqueues the call only after the session check
 * passes. checkResponseCode then screens the reply, and JsonResponseParser.parseUserAvailability
 * reads it. onUserAvailability receives both the parsed object and the body it came from.
 */
package api.request;

import app.api2.MainApi;
import com.valtevel.woworker.dto.response.ResponseUserAvailability;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Static holder for a user's availability; the parsed reply and its raw body go to the callback.
 */
public abstract class UserAvailabilityRequest extends ApiBase {

    public interface UserAvailabilityCallback extends BaseCallback {

        void onUserAvailability(ResponseUserAvailability response, String body);

    }

    /**
     * Each call builds a new MainApi from HttpClients.getClient() and sends json as the request
     * body unchanged.
     */
    public static void requestUserAvailability(String json, final UserAvailabilityCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // Without a sendable session nothing is sent and failureCall runs immediately.
        if(HttpClients.shouldSendSession(true, json)) {
            api.getUserAvailability(HttpClients.createJsonBody(json))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            // The cause of the failure is not kept; every transport error reaches
                            // the callback as the same exception type.
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                checkResponseCode(apiResponse.code());
                                ResponseUserAvailability response = JsonResponseParser
                                        .parseUserAvailability((String) apiResponse.body());
                                // The same body string feeds the parser and the callback, so both
                                // always describe one reply.
                                callback.onUserAvailability(response, (String) apiResponse.body());
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
