/*
 * Sends a request to the getProfileSettings endpoint and reports only success or failure.
 * voidAction gates on shouldSendSession and enqueues the call. The reply body is never read; a
 * status that checkResponseCode accepts leads straight to stopLoading. Failures go to failureCall
 * as ConnectionServiceException for transport errors, the thrown HappyException for a rejected
 * status, or BadRequestException when the gate blocks sending.
 */
package api.request;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

public abstract class VoidActionRequest extends ApiBase {

    /**
     * stopLoading is the only success signal and carries no data from the reply.
     */
    public interface VoidActionCallback extends BaseCallback {

        void stopLoading();

    }

    public static void voidAction(String userId, final VoidActionCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // If blocked, nothing is sent and failureCall fires synchronously.
        if (HttpClients.shouldSendSession(true, userId)) {
            api.getProfileSettings(HttpClients.createJsonBody(userId))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                checkResponseCode(apiResponse.code());
                                callback.stopLoading();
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
