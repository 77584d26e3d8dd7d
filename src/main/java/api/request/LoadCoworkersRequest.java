/*
 * Posts a JSON payload to the advanced coworkers endpoint and delivers the parsed
 * ResponseCoworkers, the raw response text and the caller's Bundle to onCoworkersLoaded. Its three
 * failure paths go to onLoadCoworkersError instead of failureCall: a payload refused by
 * HttpClients.shouldSendSession as a BadRequestException, a transport error as a
 * ConnectionServiceException, and a HappyException from the code check or parser as it is.
 */
package api.request;

import android.os.Bundle;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.dto.response.ResponseCoworkers;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Response;
import retrofit2.Call;

/**
 * Delegate for loading coworkers.
 *
 * <p>The caller keeps control of UI state, while this object owns parsing
 * and domain error resolution. The given {@link Bundle} is handed back
 * unchanged together with the result.
 */
public abstract class LoadCoworkersRequest extends ApiBase {

    public interface LoadCoworkersCallback extends BaseCallback {
        void onCoworkersLoaded(ResponseCoworkers response, String rawResponse, Bundle bundle);

        void onLoadCoworkersError(HappyException error);
    }

    public static void execute(String jsonPayload, final Bundle data, final LoadCoworkersCallback callback) {
        final MainApi api = HttpClients.getClient()
                .create(MainApi.class);

        if (!HttpClients.shouldSendSession(true, jsonPayload)) {
            // This path fails synchronously, before execute returns, and no request is sent.
            callback.onLoadCoworkersError(new BadRequestException());
            return;
        }

        api.getAdvancedCoworkers(HttpClients.createJsonBody(jsonPayload))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable t) {
                        callback.onLoadCoworkersError(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            checkResponseCode(response.code());
                            // Parsing goes through parseMeetingRoomCoworkers, and the same body
                            // string is read again for the raw argument, so the caller gets both
                            // the parsed object and the exact text it came from.
                            ResponseCoworkers coworkerResponse = JsonResponseParser.parseMeetingRoomCoworkers((String) response.body());
                            callback.onCoworkersLoaded(coworkerResponse, (String) response.body(), data);
                        } catch (HappyException error) {
                            callback.onLoadCoworkersError(error);
                        }
                    }
                });
    }
}
