/*
 * Posts a JSON payload to the comment disabling endpoint and passes the parsed standard envelope
 * to DisableCommentCallback.onDtoReceived. Payloads refused by HttpClients.shouldSendSession fail
 * immediately with a BadRequestException, while accepted ones are enqueued and answered
 * asynchronously.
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

public abstract class DisableCommentRequest extends ApiBase {

    public interface DisableCommentCallback extends BaseCallback {
        void onDtoReceived(BaseDto baseDto);
    }

    public static void execute(String jsonPayload, final DisableCommentCallback callback) {
        final MainApi api = HttpClients.getClient()
                .create(MainApi.class);

        // Nothing is enqueued on this path, so failureCall runs synchronously inside execute,
        // before it returns.
        if (!HttpClients.shouldSendSession(true, jsonPayload)) {
            callback.failureCall(new BadRequestException());
            return;
        }

        api.disableComment(HttpClients.createJsonBody(jsonPayload))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable t) {
                        // The Throwable is not forwarded, so the caller sees every transport
                        // failure the same way.
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            checkResponseCode(response.code());
                            // The body is cast to String, so this endpoint's response must already
                            // be a String when it arrives here; a HappyException thrown while
                            // parsing is reported the same way as a rejected code.
                            BaseDto result = JsonResponseParser.parseBaseDto((String) response.body());
                            callback.onDtoReceived(result);
                        } catch (HappyException error) {
                            callback.failureCall(error);
                        }
                    }
                });
    }
}
