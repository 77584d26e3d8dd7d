/*
 * Posts a JSON payload to the post removal endpoint and reports completion through
 * GuardedVoidCallback.onCompleted, which carries no data. A payload refused by
 * HttpClients.shouldSendSession fails with a BadRequestException and is never sent.
 */
package api.request;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.util3.JsonResponseParser;
import retrofit2.Response;
import retrofit2.Call;

public abstract class GuardedVoidRequest extends ApiBase {

    public interface GuardedVoidCallback extends BaseCallback {
        void onCompleted();
    }

    public static void execute(String jsonPayload, final GuardedVoidCallback callback) {
        final MainApi api = HttpClients.getClient()
                .create(MainApi.class);

        // Returning here, before enqueue, keeps the refusal synchronous: failureCall has run by
        // the time execute returns.
        if (!HttpClients.shouldSendSession(true, jsonPayload)) {
            callback.failureCall(new BadRequestException());
            return;
        }

        api.removePost(HttpClients.createJsonBody(jsonPayload))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable t) {
                        // The transport Throwable is replaced by a ConnectionServiceException.
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            checkResponseCode(response.code());
                            // The envelope result is thrown away, but parsing still runs, so a
                            // HappyException from the parser cancels onCompleted and reaches
                            // failureCall, just as a rejected response code does.
                            JsonResponseParser.parseBaseDto((String) response.body());
                            callback.onCompleted();
                        } catch (HappyException error) {
                            callback.failureCall(error);
                        }
                    }
                });
    }
}
