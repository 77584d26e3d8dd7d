/*
 * Posts a JSON payload to the register endpoint and hands the parsed standard envelope to
 * FetchBaseCallback.onBaseDtoLoaded. No session guard runs first, so every payload is sent, and
 * failures arrive through failureCall.
 */
package api.request;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Response;
import retrofit2.Call;

/**
 * Delegate for an endpoint that returns the standard envelope, parsed
 * as a {@link BaseDto}.
 */
public abstract class FetchBaseRequest extends ApiBase {

    public interface FetchBaseCallback extends BaseCallback {
        void onBaseDtoLoaded(BaseDto baseDto);
    }

    public static void execute(String jsonPayload, final FetchBaseCallback callback) {
        final MainApi api = HttpClients.getClient()
                .create(MainApi.class);

        // The call is enqueued, so execute returns before either handler runs and no result is
        // available when it returns.
        api.register(HttpClients.createJsonBody(jsonPayload))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable t) {
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            // The code check comes before parsing. A HappyException from either
                            // step skips onBaseDtoLoaded and goes to failureCall, while a
                            // transport failure becomes a ConnectionServiceException.
                            checkResponseCode(response.code());
                            BaseDto baseDto = JsonResponseParser.parseBaseDto((String) response.body());
                            callback.onBaseDtoLoaded(baseDto);
                        } catch (HappyException error) {
                            callback.failureCall(error);
                        }
                    }
                });
    }
}
