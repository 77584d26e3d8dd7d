/*
 * Posts a JSON payload to the favourite removal endpoint of FavouriteApi and returns the parsed
 * envelope together with the caller's Bundle. It builds FavouriteApi rather than MainApi from the
 * shared client. Otherwise it follows the same sequence: HttpClients.shouldSendSession guard,
 * asynchronous enqueue, response code check, envelope parsing, callback.
 */
package api.request;

import android.os.Bundle;

import app.api2.FavouriteApi;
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
 * <p>The given {@link Bundle} is handed back unchanged together with the
 * parsed envelope.
 */
public abstract class GuardedBundleRequest extends ApiBase {

    public interface GuardedBundleCallback extends BaseCallback {
        void onDtoWithBundle(BaseDto baseDto, Bundle bundle);
    }

    public static void execute(String jsonPayload, final Bundle data, final GuardedBundleCallback callback) {
        final FavouriteApi api = HttpClients.getClient()
                .create(FavouriteApi.class);

        // A refused payload is reported as a BadRequestException before anything is sent, and the
        // Bundle is not passed back on this or any other failure path.
        if (!HttpClients.shouldSendSession(true, jsonPayload)) {
            callback.failureCall(new BadRequestException());
            return;
        }

        api.removeFavourite(HttpClients.createJsonBody(jsonPayload))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable t) {
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            // The code is checked before parsing, so a rejected response never
                            // reaches parseBaseDto; a HappyException from either step goes to
                            // failureCall.
                            checkResponseCode(response.code());
                            BaseDto baseDto = JsonResponseParser.parseBaseDto((String) response.body());
                            callback.onDtoWithBundle(baseDto, data);
                        } catch (HappyException error) {
                            callback.failureCall(error);
                        }
                    }
                });
    }
}
