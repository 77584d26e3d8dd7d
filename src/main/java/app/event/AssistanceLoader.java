/*
 * Sends an authenticated addAssistance request through EventApi and reports the outcome to an
 * AssistanceCallback. load checks the secret key with HttpClients.isValidRequest first; if the key
 * is rejected, onError3 gets a BadRequestException and nothing is sent. If it is accepted, the key
 * becomes the request body and the call is enqueued, so the result arrives later through the
 * LoggingCallback methods. A response that passes the code check is parsed into
 * ResponseEventAssistance and passed to onAssistance together with the caller's Bundle.
 */
package app.event;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseEventAssistance;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.EventApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Response;
import retrofit2.Call;
import base.ApiBase;
import base.BaseCallback;

public abstract class AssistanceLoader extends ApiBase {

    /**
     * The extras Bundle is never read here; it is handed back unchanged on success so the caller
     * can tie the reply to its own context.
     */
    public static void load(String secretKey, Bundle extras, AssistanceCallback callback) {
        EventApi eventApi = HttpClients.getInstance().create(EventApi.class);
        boolean isAuthRequired = true;

        if (HttpClients.isValidRequest(isAuthRequired, secretKey)) {
            eventApi
                    .addAssistance(HttpClients.buildRequestBody(secretKey))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleSuccess(Call call, Response apiResponse) {
                            try {
                                // If this throws a HappyException, parsing and onAssistance are
                                // skipped and the catch below reports it through onError3.
                                checkResponseCode(apiResponse.code());
                                // The cast relies on parseInto returning the type named by its
                                // class argument.
                                ResponseEventAssistance result = (ResponseEventAssistance)
                                        JsonResponseParser.parseInto(ResponseEventAssistance.class, new ResponseEventAssistance(),
                                                (String) apiResponse.body());

                                callback.onAssistance(result, extras);
                            } catch (HappyException e) {
                                callback.onError3(e);
                            }
                        }

                        @Override
                        public void handleFailure(Call call, Throwable throwable) {
                            // The Throwable is dropped, so every transport failure reaches the
                            // caller as a new ConnectionServiceException.
                            callback.onError3(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.onError3(new BadRequestException());
        }
    }

    /**
     * Errors come through onError3, declared here, rather than through the failureCall used by the
     * other loaders.
     */
    public interface AssistanceCallback extends BaseCallback {

        void onAssistance(ResponseEventAssistance response, Bundle extras);

        void onError3(HappyException message);

    }
}
