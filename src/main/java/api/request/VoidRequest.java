package api.request;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import hs.E_2;
import hs.d_2;
import base.ApiBase;
import base.BaseCallback;

/**
 * Errors go to onError rather than failureCall, and the body is never read.
 */
public abstract class VoidRequest extends ApiBase {
    public interface VoidCallback extends BaseCallback {
        void onError(HappyException exception);
        void onSuccess();
    }

    public static void fetchVoid(String jsonRequest, VoidCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        // Without a session, onError gets BadRequestException and likePost is not sent.
        if (HttpClients.shouldSendSession(true, jsonRequest)) {
            api.likePost(HttpClients.createJsonBody(jsonRequest)).B0(new LoggingCallback() {

                @Override
                public void handleFailure(d_2 call, Throwable t) {
                    callback.onError(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(d_2 call, E_2 response) {
                    try {
                        // Success means only that the status check passed; onSuccess gets no data.
                        ApiBase.checkStatusCode(response.b());
                        callback.onSuccess();
                    } catch (HappyException e) {
                        callback.onError(e);
                    }
                }
            });
        } else {
            callback.onError(new BadRequestException());
        }
    }
}
