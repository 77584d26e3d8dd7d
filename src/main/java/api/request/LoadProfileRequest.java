/*
 * Posts a JSON payload to the removeSkill endpoint and hands the profile parsed from its response
 * to LoadProfileCallback.removeSkillSuccess. A payload refused by HttpClients.shouldSendSession
 * fails with a BadRequestException without sending; otherwise the result arrives later through the
 * enqueued LoggingCallback.
 */
package api.request;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Response;
import retrofit2.Call;

public abstract class LoadProfileRequest extends ApiBase {

    public interface LoadProfileCallback extends BaseCallback {
        void removeSkillSuccess(ResponseProfile responseProfile);
    }

    public static void execute(String jsonPayload, final LoadProfileCallback callback) {
        final MainApi api = HttpClients.getClient()
                .create(MainApi.class);

        if (!HttpClients.shouldSendSession(true, jsonPayload)) {
            // No request is made on this path, and failureCall runs before execute returns.
            callback.failureCall(new BadRequestException());
            return;
        }

        api.removeSkill(HttpClients.createJsonBody(jsonPayload))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable t) {
                        // The Throwable is dropped, so the caller only learns that the connection
                        // failed.
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            // The code check runs before parseProfile, so a rejected response
                            // never produces a profile; a HappyException from either step goes to
                            // failureCall instead of removeSkillSuccess.
                            checkResponseCode(response.code());
                            ResponseProfile responseProfile = JsonResponseParser.parseProfile((String) response.body());
                            callback.removeSkillSuccess(responseProfile);
                        } catch (HappyException error) {
                            callback.failureCall(error);
                        }
                    }
                });
    }
}
