/*
 * Loads the process wall and delivers the parsed ResponseWallProcess, the caller's extras and the
 * raw reply JSON to a callback. Sending depends on HttpClients.shouldSendSession(true, params).
 * When that is false, BadRequestException is reported synchronously and nothing is enqueued. A
 * reply must pass checkStatusCode before it is parsed, and a HappyException from either step is
 * routed to failureCall. A call that fails in transport is reported as a
 * ConnectionServiceException.
 */
package process;

import android.os.Bundle;

import app.api2.ProcessApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.response.ResponseWallProcess;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import base.ApiBase;
import base.BaseCallback;

public abstract class WallProcessService extends ApiBase {

    public interface WallProcessCallback extends BaseCallback {
        /**
         * Gets the parsed wall, the extras object given to loadWallProcess, and the exact JSON
         * string that was parsed.
         */
        void onWallProcessLoaded(ResponseWallProcess responseWallProcess, Bundle extras, String rawJson);
    }

    public static void loadWallProcess(String params, Bundle extras, WallProcessCallback callback) {
        ProcessApi api = HttpClients.getClient().create(ProcessApi.class);
        if (HttpClients.shouldSendSession(true, params)) {
            api.getProcesses(HttpClients.createJsonBody(params)).enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkStatusCode(response.code());

                        // The body must be the raw JSON text, as the cast to String requires, and
                        // it is passed along unchanged as rawJson.
                        String jsonResponse = (String) response.body();
                        ResponseWallProcess responseWallProcess =
                                JsonResponseParser.parseWallProcess(jsonResponse);
                        callback.onWallProcessLoaded(responseWallProcess, extras, jsonResponse);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
