package api.request;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Response;
import retrofit2.Call;

/**
 * Delegate for a request whose only outcome is either success or a
 * {@code HappyException}.
 *
 * <p>Failure mapping:
 * <ul>
 *   <li>{@code onHappyError(HappyException)} when the response code
 *       is rejected by {@link ApiBase}.</li>
 *   <li>{@code onHappyError(new ConnectionServiceException())} when the
 *       HTTP call itself failed.</li>
 * </ul>
 */
public abstract class ActionRequest3 extends ApiBase {

    public interface ActionCallback extends BaseCallback {
        void onSuccess();

        void onHappyError(HappyException error);
    }

    /**
     * Fire-and-forget: returns at once, and the callback gets exactly one outcome, either
     * onSuccess or onHappyError, never failureCall.
     */
    public static void execute(String jsonPayload, final ActionCallback callback) {
        final MainApi api = HttpClients.getClient().create(MainApi.class);

        api.recoverClientCode(HttpClients.createJsonBody(jsonPayload))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable t) {
                        // The Throwable is dropped; every transport failure reaches the caller as
                        // the same ConnectionServiceException.
                        callback.onHappyError(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            // Must run before onSuccess, so a rejected response code never reports
                            // success.
                            checkResponseCode(response.code());

                            callback.onSuccess();
                        } catch (HappyException error) {
                            callback.onHappyError(error);
                        }
                    }
                });
    }
}
