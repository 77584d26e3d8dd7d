/*
 * Posts a JSON request to likePost and reports only whether it worked, never reading the body.
 * onSuccess follows an accepted status. A refused request, a connection failure or a rejected
 * status each produce onError with a HappyException subtype.
 */
package api.request;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import retrofit2.Response;
import retrofit2.Call;
import base.ApiBase;
import base.BaseCallback;

public abstract class VoidRequest extends ApiBase {
    /**
     * Every error path in fetchVoid uses onError, not the inherited failureCall.
     */
    public interface VoidCallback extends BaseCallback {
        void onError(HappyException exception);
        void onSuccess();
    }

    /**
     * Returns at once; the outcome comes later, except a refusal, which is reported before return.
     */
    public static void fetchVoid(String jsonRequest, VoidCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (HttpClients.shouldSendSession(true, jsonRequest)) {
            api.likePost(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {

                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.onError(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        ApiBase.checkStatusCode(response.code());
                        // An accepted status code is enough for success; the response body is not
                        // parsed or checked.
                        callback.onSuccess();
                    } catch (HappyException e) {
                        callback.onError(e);
                    }
                }
            });
        } else {
            // No request is sent on this branch.
            callback.onError(new BadRequestException());
        }
    }
}
