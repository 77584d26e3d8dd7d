/*
 * Posts the given JSON to MainApi.getStatusList and hands back the unparsed reply. The reply body
 * gets no parsing here: once checkResponseCode accepts the code, onLoggedIn gets the body text and
 * the ResponseLogin the caller passed in. A refused session, a transport failure or a rejected
 * code each end in failureCall with a different exception type.
 */
package api.request;

import com.valtevel.woworker.dto.response.ResponseLogin;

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

/**
 * Static holder for the status list of the logged user; the raw reply comes back with that user, to be cached.
 */
public abstract class LoginRequest extends ApiBase {

    public interface LoginCallback extends BaseCallback {

        void onLoggedIn(String rawStringData, ResponseLogin response);

    }

    /**
     * user is not built from the reply; the same object given here is returned in onLoggedIn.
     */
    public static void requestLogin(String json, final ResponseLogin user, final LoginCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // Without a sendable session nothing is sent and failureCall runs immediately.
        if(HttpClients.shouldSendSession(true, json)) {
            api.getStatusList(HttpClients.createJsonBody(json))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            // The throwable is discarded; only the exception type tells this case
                            // apart from a rejected code.
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                checkResponseCode(apiResponse.code());
                                // The body is cast to String and passed on unchecked, so the
                                // callback must parse it.
                                callback.onLoggedIn((String) apiResponse.body(), user);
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
