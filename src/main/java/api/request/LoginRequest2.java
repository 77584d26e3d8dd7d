/*
 * Sends a login request for the given userId and delivers the parsed ResponseLogin together with
 * the raw body text. login has no shouldSendSession gate, so the call is always enqueued. Its
 * reply is status-checked and parsed with parseLogin. All failures go to onLoginFailure, not
 * failureCall: ConnectionServiceException for transport errors and the thrown HappyException for a
 * bad status or body.
 */
package api.request;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

public abstract class LoginRequest2 extends ApiBase {

    public interface LoginCallback extends BaseCallback {

        void onLoginSuccess(ResponseLogin response, String rawResponse);
        void onLoginFailure(HappyException exception);

    }

    public static void login(String userId, final LoginCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        api.login(HttpClients.createJsonBody(userId))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable t) {
                        callback.onLoginFailure(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call apiCall, Response apiResponse) {
                        try {
                            checkResponseCode(apiResponse.code());
                            ResponseLogin response = JsonResponseParser
                                    .parseLogin((String) apiResponse.body());
                            // The same body string is also passed unparsed as rawResponse,
                            // alongside the parsed object.
                            callback.onLoginSuccess(response, (String) apiResponse.body());
                        } catch (HappyException e) {
                            callback.onLoginFailure(e);
                        }
                    }
                });
    }

}
