/*
 * Sends a confirmation for a user and tells the caller only whether it worked. confirm gates on
 * shouldSendSession, enqueues addResponse with the user's JSON body, and on reply checks the
 * status and parses the body with parseBaseDto only as a check. onConfirmed carries no data. Every
 * error path calls failureCall with a ConnectionServiceException, the thrown HappyException, or a
 * BadRequestException.
 */
package api.request;

import app.api2.MainApi;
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
 * Static holder for a confirm call that returns no data to the caller: a post's poll answered
 * (/api/add_response), as the wall's and the profile's polls send it.
 */
public abstract class ConfirmRequest extends ApiBase {

    public interface ConfirmCallback extends BaseCallback {

        void onConfirmed();

    }

    public static void confirm(String userId, final ConfirmCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // A blocked gate skips the request and reports BadRequestException synchronously.
        if(HttpClients.shouldSendSession(true, userId)) {
            api.addResponse(HttpClients.createJsonBody(userId))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                checkResponseCode(apiResponse.code());
                                // The parsed BaseDto is discarded, but parsing still runs, so a
                                // HappyException from the parser stops onConfirmed and reaches
                                // failureCall.
                                JsonResponseParser.parseBaseDto((String) apiResponse.body());
                                callback.onConfirmed();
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
