/*
 * Sends the caller's JSON to MainApi.sendMultimedia and hands back the parsed ResponseMultimedia
 * together with the caller's Bundle and the raw response body. The request is sent only if
 * HttpClients.shouldSendSession accepts the JSON. A refusal, a connection failure, a refused
 * status and a parse error all reach failureCall, so onMultimediaLoaded only receives responses
 * that passed both checks.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseMultimedia;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import base.ApiBase;
import base.BaseCallback;

public abstract class MultimediaApi extends ApiBase {
    public MultimediaApi() {}

    public static void fetchMultimedia(final String json, final Bundle extras, final MultimediaCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        // A refused check reports synchronously on the caller's thread; the other outcomes arrive
        // later through the enqueued callback.
        if (HttpClients.shouldSendSession(true, json)) {
            api.sendMultimedia(HttpClients.createJsonBody(json)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable throwable) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkStatus(response.code());
                        ResponseMultimedia dto = JsonResponseParser.parseMultimedia((String) response.body());
                        // The body is read twice as a String, and the cast relies on the service
                        // delivering the body as a String.
                        callback.onMultimediaLoaded(dto, extras, (String) response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface MultimediaCallback extends BaseCallback {
        void onMultimediaLoaded(ResponseMultimedia dto, Bundle extras, String body);
    }
}
