/*
 * Sends one add-skill request for a user and reports the result through a callback. addSkill wraps
 * the userId in a JSON body and enqueues it through MainApi. On reply it checks the status code,
 * parses the body as profile data and hands the ResponseProfile to addSkillSuccess. A connection
 * failure, a rejected status or a parse error goes to failureCall instead.
 */
package api.request;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

public abstract class AddSkillRequest extends ApiBase {

    /**
     * Implementers get the parsed profile on success; errors come through the inherited
     * failureCall.
     */
    public interface AddSkillCallback extends BaseCallback {

        void addSkillSuccess(ResponseProfile response);

    }

    public static void addSkill(String userId, final AddSkillCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // When shouldSendSession(true, userId) is false, nothing is sent and failureCall receives
        // a BadRequestException at once, on the caller's thread.
        if(HttpClients.shouldSendSession(true, userId)) {
            api.addSkill(HttpClients.createJsonBody(userId))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                checkResponseCode(apiResponse.code());
                                // The raw body is cast to String, so the client must deliver
                                // String bodies. A HappyException from the status check or the
                                // parser skips addSkillSuccess.
                                ResponseProfile response = JsonResponseParser.parseProfileData((String) apiResponse.body());
                                callback.addSkillSuccess(response);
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
