/*
 * Posts an authenticated getAvailableUsers request through EventApi and hands the list built by
 * JsonResponseParser.parseCoworkers to an EventListCallback. The secret key is checked with
 * HttpClients.isValidRequest first; a rejected key ends at failureCall with a BadRequestException
 * and nothing is sent. An accepted key becomes the request body and the call is enqueued, so
 * onList or failureCall runs later. A bad response code or parse error arrives as a
 * HappyException, and a transport failure arrives as a ConnectionServiceException.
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

public abstract class EventListLoader extends ApiBase {

    /**
     * There is no Bundle parameter, so onList receives only the parsed list.
     */
    public static void load(String secretKey, EventListCallback callback) {
        EventApi eventApi = HttpClients.getInstance().create(EventApi.class);
        boolean isAuthRequired = true;

        if (HttpClients.isValidRequest(isAuthRequired, secretKey)) {
            eventApi
                    .getAvailableUsers(HttpClients.buildRequestBody(secretKey))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleSuccess(Call call, Response apiResponse) {
                            try {
                                // If this throws, parseCoworkers is never reached and the catch
                                // reports the HappyException.
                                checkResponseCode(apiResponse.code());
                                ArrayList result = JsonResponseParser.parseCoworkers((String) apiResponse.body());
                                callback.onList(result);
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void handleFailure(Call call, Throwable throwable) {
                            // The Throwable is dropped in favour of a fresh
                            // ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface EventListCallback extends BaseCallback {

        void onList(ArrayList response);

    }
}
