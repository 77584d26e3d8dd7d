/*
 * Requests event types through EventApi.getEventTypes with an authenticated secret key and
 * delivers them to an EventMemberCallback. load checks the key with HttpClients.isValidRequest; if
 * it is rejected, failureCall receives a BadRequestException and no call is made. Otherwise the
 * key becomes the request body and the call is enqueued. A response that passes the code check is
 * parsed by parseEventTypes and passed to onMembers. A HappyException from the code check or
 * parsing, and any transport failure as a ConnectionServiceException, goes to failureCall.
 */
package app.event;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.EventApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Response;
import retrofit2.Call;
import java.util.ArrayList;
import base.ApiBase;
import base.BaseCallback;

public abstract class EventMemberLoader extends ApiBase {

    public static void load(String secretKey, Bundle extras, EventMemberCallback callback) {
        EventApi eventApi = HttpClients.getInstance().create(EventApi.class);
        // Fixed at true, so isValidRequest always checks the key as one that needs auth.
        boolean isAuthRequired = true;

        if (HttpClients.isValidRequest(isAuthRequired, secretKey)) {
            eventApi
                    .getEventTypes(HttpClients.buildRequestBody(secretKey))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleSuccess(Call call, Response apiResponse) {
                            try {
                                checkResponseCode(apiResponse.code());
                                ArrayList result = JsonResponseParser.parseEventTypes((String) apiResponse.body());
                                // onMembers gets the parsed list, the caller's Bundle unchanged
                                // and the raw body text, so the caller can keep the original
                                // response.
                                callback.onMembers(result, extras, (String) apiResponse.body());
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void handleFailure(Call call, Throwable throwable) {
                            // The Throwable is not passed on; any transport failure becomes a new
                            // ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface EventMemberCallback extends BaseCallback {

        void onMembers(ArrayList response, Bundle extras, String body);
    }
}
