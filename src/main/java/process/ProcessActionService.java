/*
 * Posts a process action request and hands the parsed reply to a callback. The JSON params are
 * sent only when HttpClients.shouldSendSession(true, params) returns true. Otherwise the callback
 * receives a BadRequestException at once, on the calling thread. A reply goes through
 * checkStatusCode and then BaseDto parsing, and any HappyException from either step goes to
 * failureCall. A transport failure is reported as a ConnectionServiceException.
 */
package process;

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

public abstract class ProcessActionService extends ApiBase {

    public interface ProcessActionCallback extends BaseCallback {
        /**
         * Receives the parsed reply, whose status the caller still has to check.
         */
        void onProcessActionSuccess(BaseDto baseDto);
    }

    public static void sendProcessAction(String params, ProcessActionCallback callback) {
        ProcessApi api = HttpClients.getClient().create(ProcessApi.class);
        if (HttpClients.shouldSendSession(true, params)) {
            api.finishAction(HttpClients.createJsonBody(params)).enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkStatusCode(response.code());

                        // The body must be the raw JSON text, as the cast to String requires.
                        String jsonResponse = (String) response.body();
                        BaseDto baseDto = JsonResponseParser.parseBaseDto(jsonResponse);
                        callback.onProcessActionSuccess(baseDto);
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
