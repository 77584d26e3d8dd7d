/*
 * Sends a process step request through ProcessApi.setProcessUser and returns the parsed BaseDto to
 * a callback along with the caller's extras. The params are sent only if
 * HttpClients.shouldSendSession(true, params) is true. If not, the callback immediately receives a
 * BadRequestException. A reply is checked with checkStatusCode before parsing, and a
 * HappyException from either step goes to failureCall. A transport failure arrives as a
 * ConnectionServiceException.
 */
package process;

import android.os.Bundle;

import app.api2.ProcessApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import base.ApiBase;
import base.BaseCallback;

public abstract class ProcessStepService extends ApiBase {

    public interface ProcessStepCallback extends BaseCallback {
        /**
         * The extras are the same object the caller passed to loadProcessStep, so the callback can
         * tell which request it answers.
         */
        void onProcessStepLoaded(BaseDto baseDto, Bundle extras);
    }

    public static void loadProcessStep(String params, Bundle extras, ProcessStepCallback callback) {
        ProcessApi api = HttpClients.getClient().create(ProcessApi.class);
        if (HttpClients.shouldSendSession(true, params)) {
            api.setProcessUser(HttpClients.createJsonBody(params)).enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkStatusCode(response.code());

                        // The body must be the raw JSON text, as the cast to String requires.
                        String jsonResponse = (String) response.body();
                        BaseDto baseDto = JsonResponseParser.parseBaseDto(jsonResponse);
                        callback.onProcessStepLoaded(baseDto, extras);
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
