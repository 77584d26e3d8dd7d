/*
 * Posts the given JSON to MainApi.updateProfile and reports the outcome to a ProfileCallback.
 * requestProfile enqueues the call only when a session can be sent. It then runs the reply through
 * checkResponseCode and JsonResponseParser.parseProfile before calling onProfile. The three
 * failure paths differ by exception type: BadRequestException before sending,
 * ConnectionServiceException on transport failure, and the thrown HappyException otherwise.
 */
package api.request;

import com.valtevel.woworker.dto.response.ResponseProfile;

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
 * Static holder for updating the user's own profile (name, status, image); the updated profile comes back parsed and raw.
 */
public abstract class ProfileRequest extends ApiBase {

    public interface ProfileCallback extends BaseCallback {

        void onProfile(ResponseProfile profile, String responseJson);

    }

    /**
     * Returns before the reply arrives; the result only ever comes through the callback.
     */
    public static void requestProfile(String json, final ProfileCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // Without a sendable session nothing is sent and failureCall runs immediately.
        if(HttpClients.shouldSendSession(true, json)) {
            api.updateProfile(HttpClients.createJsonBody(json))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            // A HappyException from either the code check or parseProfile stops
                            // before onProfile, so onProfile never gets a profile from a rejected
                            // reply.
                            try {
                                checkResponseCode(apiResponse.code());
                                ResponseProfile profile = JsonResponseParser
                                        .parseProfile((String) apiResponse.body());
                                // The body string passed here is the same one parseProfile read.
                                callback.onProfile(profile, (String) apiResponse.body());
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
