/*
 * Fetches invitations through EventApi.getEventInvitations for an authenticated secret key and
 * reports them to an InvitationCallback as a ResponseEventInvitation. The key is checked with
 * HttpClients.isValidRequest first; if it is rejected, failureCall receives a BadRequestException
 * and no request is made. Otherwise the key becomes the request body and the call is enqueued, so
 * the result arrives asynchronously. A response that passes the code check is parsed by
 * parseEventInvitation and handed to onInvitation.
 */
package app.event;

import com.valtevel.woworker.dto.response.ResponseEventInvitation;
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

public abstract class InvitationLoader extends ApiBase {

    public static void load(String secretKey, InvitationCallback callback) {
        EventApi eventApi = HttpClients.getInstance().create(EventApi.class);
        // Fixed at true, so isValidRequest always checks the key as one that needs auth.
        boolean isAuthRequired = true;

        if (HttpClients.isValidRequest(isAuthRequired, secretKey)) {
            eventApi
                    .getEventInvitations(HttpClients.buildRequestBody(secretKey))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleSuccess(Call call, Response apiResponse) {
                            try {
                                // If this throws, parseEventInvitation and onInvitation are
                                // skipped and the HappyException is sent to failureCall.
                                checkResponseCode(apiResponse.code());
                                ResponseEventInvitation response = JsonResponseParser.parseEventInvitation((String) apiResponse.body());
                                callback.onInvitation(response);
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void handleFailure(Call call, Throwable throwable) {
                            // Any transport failure becomes a new ConnectionServiceException, and
                            // the original Throwable is not kept.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface InvitationCallback extends BaseCallback {

        void onInvitation(ResponseEventInvitation response);

    }
}
