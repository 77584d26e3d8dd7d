/*
 * Requests event locations through EventApi.getEventLocations with an authenticated secret key and
 * delivers the list built by JsonResponseParser.parseLocationEvents to an EventTagCallback. The
 * key is checked with HttpClients.isValidRequest first; if it is rejected, failureCall receives a
 * BadRequestException and no call is made. Otherwise the key becomes the request body and the call
 * is enqueued, so onTags or failureCall runs later. Bad codes and parse errors arrive as a
 * HappyException, and transport failures arrive as a ConnectionServiceException.
 */
package app.event;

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

public abstract class EventTagLoader extends ApiBase {

    public static void load(String secretKey, EventTagCallback callback) {
        EventApi eventApi = HttpClients.getInstance().create(EventApi.class);
        // Fixed at true, so the key is always checked as one that needs auth.
        boolean isAuthRequired = true;

        if (HttpClients.isValidRequest(isAuthRequired, secretKey)) {
            eventApi
                    .getEventLocations(HttpClients.buildRequestBody(secretKey))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleSuccess(Call call, Response apiResponse) {
                            try {
                                // If the code check throws, parseLocationEvents and onTags are
                                // skipped and the HappyException goes to failureCall.
                                checkResponseCode(apiResponse.code());
                                ArrayList result = JsonResponseParser.parseLocationEvents((String) apiResponse.body());
                                callback.onTags(result);
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void handleFailure(Call call, Throwable throwable) {
                            // The Throwable is not forwarded; the caller gets a new
                            // ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface EventTagCallback extends BaseCallback {

        void onTags(ArrayList response);

    }
}
