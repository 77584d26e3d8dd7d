/*
 * Posts a JSON payload to the post disabling endpoint and signals success through
 * GuardedAckCallback.onAcknowledged without passing any data. A payload refused by
 * HttpClients.shouldSendSession fails with a BadRequestException before anything is sent.
 */
package api.request;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Response;
import retrofit2.Call;

public abstract class GuardedAckRequest extends ApiBase {

    public interface GuardedAckCallback extends BaseCallback {
        void onAcknowledged();
    }

    public static void execute(String jsonPayload, final GuardedAckCallback callback) {
        final MainApi api = HttpClients.getClient()
                .create(MainApi.class);

        if (!HttpClients.shouldSendSession(true, jsonPayload)) {
            callback.failureCall(new BadRequestException());
            return;
        }

        api.disablePost(HttpClients.createJsonBody(jsonPayload))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable t) {
                        // Transport failures are reported as a ConnectionServiceException, and the
                        // original Throwable is dropped.
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            checkResponseCode(response.code());
                            // The parsed envelope is discarded, but the call stays: a
                            // HappyException it throws reaches failureCall instead of
                            // onAcknowledged, so the acknowledgment only follows a body the parser
                            // accepts.
                            JsonResponseParser.parseBaseDto((String) response.body());
                            callback.onAcknowledged();
                        } catch (HappyException error) {
                            callback.failureCall(error);
                        }
                    }
                });
    }
}
