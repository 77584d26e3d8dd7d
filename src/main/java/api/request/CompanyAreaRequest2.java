/*
 * Loads a CompanyArea for a user by posting to the addGroup endpoint and parsing the reply with
 * parseCompanyArea. fetchCompanyArea checks shouldSendSession first. When that passes, the call is
 * enqueued, and the reply is status-checked, parsed and handed to onCompanyAreaLoaded. Failures
 * reach the caller through failureCall: ConnectionServiceException for transport errors, the
 * thrown HappyException for a bad status or body, and BadRequestException when the gate blocks
 * sending.
 */
package api.request;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

public abstract class CompanyAreaRequest2 extends ApiBase {

    public interface CompanyAreaCallback extends BaseCallback {

        void onCompanyAreaLoaded(CompanyArea response);

    }

    /**
     * Returns at once and results arrive later through the callback; only a gate failure is
     * reported before returning.
     */
    public static void fetchCompanyArea(String userId, final CompanyAreaCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        if(HttpClients.shouldSendSession(true, userId)) {
            api.addGroup(HttpClients.createJsonBody(userId))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                // Casting the body to String assumes the client delivers String
                                // bodies.
                                checkResponseCode(apiResponse.code());
                                CompanyArea response = JsonResponseParser
                                        .parseCompanyArea((String) apiResponse.body());
                                callback.onCompanyAreaLoaded(response);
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
