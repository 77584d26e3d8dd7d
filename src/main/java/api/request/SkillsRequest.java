/*
 * Posts the given JSON to MainApi.getSkills and hands back the reply text. The code check is the
 * only processing done here. After it, skillsSuccess receives the body exactly as the client
 * delivered it, and parsing is left to the callback. Failure takes one of three routes, each with
 * its own exception type.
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
 * Static holder for the skill catalogue; the raw body goes to the callback once the code is accepted.
 */
public abstract class SkillsRequest extends ApiBase {

    public interface SkillsCallback extends BaseCallback {

        void skillsSuccess(String data);

    }

    /**
     * The call is asynchronous; failureCall can run before this method returns only on the
     * refused-session path.
     */
    public static void requestSkills(String json, final SkillsCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // Without a sendable session nothing is sent and failureCall runs immediately.
        if(HttpClients.shouldSendSession(true, json)) {
            api.getSkills(HttpClients.createJsonBody(json))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                // A rejected code throws before skillsSuccess, so skillsSuccess
                                // only sees accepted replies.
                                checkResponseCode(apiResponse.code());
                                callback.skillsSuccess((String) apiResponse.body());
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
