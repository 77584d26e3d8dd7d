/*
 * Sends an authenticated editEvent request through EventApi and reports the reply to an
 * EventStatusCallback as a BaseDto. The secret key is checked with HttpClients.isValidRequest
 * first; a rejected key goes to failureCall with a BadRequestException and nothing is sent. An
 * accepted key becomes the request body and the call is enqueued, so the result arrives
 * asynchronously. A response that passes checkResponseCode is parsed by parseBaseDto and handed to
 * onStatus.
 */
package app.event;

import com.valtevel.woworker.dto.BaseDto;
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

public abstract class EventStatusLoader extends ApiBase {

    public static void load(String secretKey, EventStatusCallback callback) {
        EventApi eventApi = HttpClients.getInstance().create(EventApi.class);
        boolean isAuthRequired = true;

        if (HttpClients.isValidRequest(isAuthRequired, secretKey)) {
            eventApi
                    .editEvent(HttpClients.buildRequestBody(secretKey))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleSuccess(Call call, Response apiResponse) {
                            try {
                                // The code check runs before parsing; if it throws, onStatus is
                                // skipped and the HappyException is passed to failureCall.
                                checkResponseCode(apiResponse.code());
                                BaseDto response = JsonResponseParser.parseBaseDto((String) apiResponse.body());
                                callback.onStatus(response);
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void handleFailure(Call call, Throwable throwable) {
                            // Any transport failure is reported as a fresh
                            // ConnectionServiceException, and the Throwable itself is dropped.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    /**
     * Only onStatus is added here; failureCall, which load also calls, comes from BaseCallback.
     */
    public interface EventStatusCallback extends BaseCallback {

        void onStatus(BaseDto response);

    }
}
