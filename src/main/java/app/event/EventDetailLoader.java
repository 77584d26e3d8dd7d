/*
 * Sends an authenticated addEventInvitation request through EventApi and reports the reply to an
 * EventDetailCallback as a BaseDto. load checks the secret key with HttpClients.isValidRequest
 * before anything is sent; a rejected key goes straight to failureCall with a BadRequestException.
 * An accepted key is wrapped by buildRequestBody and the call is enqueued, so the result arrives
 * asynchronously. A response whose code passes checkResponseCode is parsed with parseBaseDto and
 * given to onDetail.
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

public abstract class EventDetailLoader extends ApiBase {

    public static void load(String secretKey, EventDetailCallback callback) {
        EventApi eventApi = HttpClients.getInstance().create(EventApi.class);
        boolean isAuthRequired = true;

        if (HttpClients.isValidRequest(isAuthRequired, secretKey)) {
            eventApi
                    .addEventInvitation(HttpClients.buildRequestBody(secretKey))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleSuccess(Call call, Response apiResponse) {
                            try {
                                // If the code check throws, parseBaseDto and onDetail are skipped
                                // and the HappyException goes to failureCall.
                                checkResponseCode(apiResponse.code());
                                BaseDto response = JsonResponseParser.parseBaseDto((String) apiResponse.body());
                                callback.onDetail(response);
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void handleFailure(Call call, Throwable throwable) {
                            // The Throwable is discarded; any transport failure is reported as a
                            // new ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface EventDetailCallback extends BaseCallback {

        void onDetail(BaseDto response);

    }
}
