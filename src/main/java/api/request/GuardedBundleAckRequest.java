/*
 * Posts a JSON payload to the member group removal endpoint and, on success, returns the caller's
 * Bundle through onBundleAcknowledged rather than any response data. The Bundle is captured by the
 * enqueued callback and handed back as the same reference. A payload refused by
 * HttpClients.shouldSendSession fails with a BadRequestException before sending.
 */
package api.request;

import android.os.Bundle;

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

public abstract class GuardedBundleAckRequest extends ApiBase {

    public interface GuardedBundleAckCallback extends BaseCallback {
        void onBundleAcknowledged(Bundle bundle);
    }

    public static void execute(String jsonPayload, final Bundle data, final GuardedBundleAckCallback callback) {
        final MainApi api = HttpClients.getClient()
                .create(MainApi.class);

        if (!HttpClients.shouldSendSession(true, jsonPayload)) {
            callback.failureCall(new BadRequestException());
            return;
        }

        api.removeMemberGroup(HttpClients.createJsonBody(jsonPayload))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable t) {
                        // Transport errors become a ConnectionServiceException, and the Bundle is
                        // not returned on any failure path.
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            checkResponseCode(response.code());
                            // The envelope is parsed only so that a HappyException can surface
                            // through failureCall; its result is unused, and the Bundle is
                            // returned instead.
                            JsonResponseParser.parseBaseDto((String) response.body());
                            callback.onBundleAcknowledged(data);
                        } catch (HappyException error) {
                            callback.failureCall(error);
                        }
                    }
                });
    }
}
