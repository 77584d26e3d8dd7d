/*
 * Asks EventApi.getEventInvitationState for an authenticated secret key and reports the reply to
 * an EventSummaryCallback as a BaseDto. load checks the key with HttpClients.isValidRequest; a
 * rejected key goes straight to failureCall with a BadRequestException and no request is sent. An
 * accepted key is wrapped by buildRequestBody and the call is enqueued. A response whose code
 * passes checkResponseCode is parsed by parseBaseDto and given to onSummary.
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

public abstract class EventSummaryLoader extends ApiBase {

    public static void load(String secretKey, EventSummaryCallback callback) {
        EventApi eventApi = HttpClients.getInstance().create(EventApi.class);
        boolean isAuthRequired = true;

        if (HttpClients.isValidRequest(isAuthRequired, secretKey)) {
            eventApi
                    .getEventInvitationState(HttpClients.buildRequestBody(secretKey))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleSuccess(Call call, Response apiResponse) {
                            try {
                                // If this throws, parsing and onSummary are skipped and the catch
                                // reports the HappyException through failureCall.
                                checkResponseCode(apiResponse.code());
                                BaseDto response = JsonResponseParser.parseBaseDto((String) apiResponse.body());
                                callback.onSummary(response);
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void handleFailure(Call call, Throwable throwable) {
                            // The Throwable is discarded; the caller only sees a new
                            // ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    /**
     * Only onSummary is added here; failureCall, which load also calls, comes from BaseCallback.
     */
    public interface EventSummaryCallback extends BaseCallback {

        void onSummary(BaseDto response);

    }
}
