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
import hs.E_2;
import hs.d_2;

public abstract class GuardedAckRequest extends ApiBase {

    public interface GuardedAckCallback extends BaseCallback {
        void onAcknowledged();
    }

    /**
     * Success carries no data; errors of every kind go to failureCall.
     */
    public static void execute(String jsonPayload, final GuardedAckCallback callback) {
        final MainApi api = HttpClients.getClient()
                .create(MainApi.class);

        // When the guard fails, BadRequestException is reported synchronously and nothing is sent.
        if (!HttpClients.shouldSendSession(true, jsonPayload)) {
            callback.failureCall(new BadRequestException());
            return;
        }

        api.disablePost(HttpClients.createJsonBody(jsonPayload))
                .B0(new LoggingCallback() {
                    @Override
                    public void handleFailure(d_2 call, Throwable t) {
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(d_2 call, E_2 response) {
                        try {
                            checkResponseCode(response.b());
                            // Parsed only to validate; a HappyException here blocks
                            // onAcknowledged.
                            JsonResponseParser.parseBaseDto((String) response.a());
                            callback.onAcknowledged();
                        } catch (HappyException error) {
                            callback.failureCall(error);
                        }
                    }
                });
    }
}
