/*
 * Sends a rejection request asynchronously and reports through RejectCallback. It mirrors the
 * approval call except for its endpoint, rejectRequest. Success means only that the status check
 * passed, since the body is not read.
 */
package app.request2;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.network2.HttpClients;
import app.network2.LoggingCallback;

import app.api2.WorkingHoursApi;

import base.ApiBase;
import base.BaseCallback;

/**
 * Calls the API to reject a request.
 */
public abstract class DeleteApiCaller extends ApiBase {
    public interface RejectCallback extends BaseCallback {
        void onSuccess();

        void onError(HappyException exception);
    }

    /**
     * Rejects a request through the API.
     *
     * @param requestBody  Request body
     * @param callback     Api response callback
     */
    public static void reject(String requestBody, DeleteApiCaller.RejectCallback callback) {
        WorkingHoursApi api = HttpClients.getClient().create(WorkingHoursApi.class);
        // When no session should be sent, the request is skipped and the callback is never
        // invoked.
        boolean shouldLogin = HttpClients.shouldSendSession(true, requestBody);
        if (shouldLogin) {
            Call call = api.rejectRequest(HttpClients.createJsonBody(requestBody));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkResponse(response.code());

                        callback.onSuccess();
                    } catch (HappyException e) {
                        // Status errors raised as HappyException reach the caller unchanged.
                        callback.onError(e);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable throwable) {
                    // The cause is replaced by a fresh ConnectionServiceException, so callers
                    // cannot tell the kinds of failure apart.
                    callback.onError(new ConnectionServiceException());
                }
            });
        }
    }
}
