/*
 * Posts a prepared JSON body asynchronously with Retrofit to the createUsers endpoint and reports
 * the outcome to a LoginCallback.
 */
package app.createuser2;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

import retrofit2.Call;
import retrofit2.Response;

import base.ApiBase;
import base.BaseCallback;

public abstract class LoginRequests extends ApiBase {

    public static void requestLogin(String jsonBody, final LoginCallback callback) {

        Call call = HttpClients.getClient().create(MainApi.class)
                .createUsers(HttpClients.createJsonBody(jsonBody));

        // A transport failure is reported as a ConnectionServiceException through onError.
        call.enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable t) {
                callback.onError(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                // The status code is checked before the body is parsed, and onSuccess fires only
                // if both steps pass; a HappyException from either step goes to onError instead.
                try {
                    checkResponseCode(response.code());
                    JsonResponseParser.parseBaseDto((String) response.body());
                    callback.onSuccess();
                } catch (HappyException e) {
                    callback.onError(e);
                }
            }
        });
    }

    public interface LoginCallback extends BaseCallback {
        void onSuccess();
        void onError(HappyException exception);
    }

}
