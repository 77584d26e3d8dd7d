/*
 * Posts a JSON payload to the comment removal endpoint and hands the parsed standard envelope to
 * GuardedBaseCallback. Each failure, whether a payload refused by HttpClients.shouldSendSession, a
 * transport error or a HappyException from the code check or parser, is routed to
 * onGuardedBaseError, and failureCall is not called here.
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

/**
 * Delegate for guarded endpoints that only return the standard envelope.
 *
 * <p>Use this class whenever the caller only needs the parsed
 * envelope returned by the backend and does not care about any additional
 * domain payload.
 */
public abstract class GuardedBaseRequest extends ApiBase {

    public interface GuardedBaseCallback extends BaseCallback {
        void onBaseDtoLoaded(BaseDto baseDto);

        void onGuardedBaseError(HappyException exception);
    }

    public static void execute(String jsonPayload, final GuardedBaseCallback callback) {
        final MainApi api = HttpClients.getClient()
                .create(MainApi.class);

        // Returning before enqueue means the refusal is reported synchronously, inside execute,
        // and no request reaches the server.
        if (!HttpClients.shouldSendSession(true, jsonPayload)) {
            callback.onGuardedBaseError(new BadRequestException());
            return;
        }

        api.removeComment(HttpClients.createJsonBody(jsonPayload))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable t) {
                        // A ConnectionServiceException replaces the Throwable, so callers cannot
                        // tell transport failures apart.
                        callback.onGuardedBaseError(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            // A rejected code throws before parseBaseDto runs, so onBaseDtoLoaded
                            // only sees bodies from accepted responses.
                            checkResponseCode(response.code());
                            BaseDto baseDto = JsonResponseParser.parseBaseDto((String) response.body());
                            callback.onBaseDtoLoaded(baseDto);
                        } catch (HappyException error) {
                            callback.onGuardedBaseError(error);
                        }
                    }
                });
    }
}
