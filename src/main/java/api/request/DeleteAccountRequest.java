/*
 * Sends a JSON payload to the account deletion endpoint and returns the parsed standard envelope
 * through DeleteAccountCallback. A payload refused by HttpClients.shouldSendSession fails at once
 * with a BadRequestException. Otherwise the call is enqueued and its outcome arrives later in the
 * LoggingCallback.
 */
package api.request;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Response;
import retrofit2.Call;

public abstract class DeleteAccountRequest extends ApiBase {

    public interface DeleteAccountCallback extends BaseCallback {
        void onDtoLoaded(BaseDto baseDto);
    }

    public static void execute(String jsonPayload, final DeleteAccountCallback callback) {
        final MainApi api = HttpClients.getClient()
                .create(MainApi.class);

        // The guard returns before enqueue, so a refused payload fails on the calling thread and
        // no request is sent.
        if (!HttpClients.shouldSendSession(true, jsonPayload)) {
            callback.failureCall(new BadRequestException());
            return;
        }

        api.deleteAccount(HttpClients.createJsonBody(jsonPayload))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable t) {
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            // Checking the code first keeps a rejected response away from
                            // parseBaseDto; a HappyException from either step goes to failureCall.
                            checkResponseCode(response.code());
                            BaseDto baseDto = JsonResponseParser.parseBaseDto((String) response.body());
                            callback.onDtoLoaded(baseDto);
                        } catch (HappyException error) {
                            callback.failureCall(error);
                        }
                    }
                });
    }
}
