/*
 * Sends the JSON body through ExternalContentApi.logVisit with Retrofit's enqueue, but only if
 * HttpClients.shouldSendSession approves it. Once the call ends, hideLoadingDialog runs first.
 * Then a network failure becomes a ConnectionServiceException, and a bad status code becomes the
 * HappyException thrown by checkStatusCode. A successful status calls nothing further on the
 * callback.
 */
package api;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.ExternalContentApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Logs a visit to an external content (/api/external-content/log_visit). The body is ignored; the
 * caller hears of the end of the call and of any failure.
 */
public abstract class ApiClient extends ApiBase {

    public interface ResponseCallback extends BaseCallback {
        void hideLoadingDialog();
    }

    public static void send(String jsonRequest, ResponseCallback callback) {
        ExternalContentApi api = HttpClients.getClient().create(ExternalContentApi.class);
        if (HttpClients.shouldSendSession(true, jsonRequest)) {
            api.logVisit(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {

                @Override
                public void handleFailure(Call<String> call, Throwable t) {
                    callback.hideLoadingDialog();
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call<String> call, Response<String> response) {
                    callback.hideLoadingDialog();
                    try {
                        ApiBase.checkStatusCode(response.code());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            // This path does not call hideLoadingDialog, so a caller that showed a dialog before
            // calling send must close it on its own here.
            callback.failureCall(new BadRequestException());
        }
    }
}
