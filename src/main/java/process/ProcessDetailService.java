/*
 * Requests a process's detail and delivers the parsed ResponseDetailProcess together with the
 * caller's extras and the raw JSON. The request goes out only when
 * HttpClients.shouldSendSession(true, params) approves the params. Otherwise BadRequestException
 * is reported straight away, without any network call. On a reply, checkStatusCode runs before
 * parsing, so a rejected status never reaches the parser. Any HappyException from either step goes
 * to failureCall, and a network failure becomes a ConnectionServiceException.
 */
package process;

import android.os.Bundle;

import app.api2.ProcessApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.response.ResponseDetailProcess;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import base.ApiBase;
import base.BaseCallback;

public abstract class ProcessDetailService extends ApiBase {

    public interface ProcessDetailCallback extends BaseCallback {
        /**
         * Gets the parsed detail, the same extras object the caller passed in, and the exact JSON
         * string it was parsed from.
         */
        void onProcessDetailLoaded(ResponseDetailProcess responseDetailProcess, Bundle extras, String rawJson);
    }

    public static void loadProcessDetail(String params, Bundle extras, ProcessDetailCallback callback) {
        ProcessApi api = HttpClients.getClient().create(ProcessApi.class);
        if (HttpClients.shouldSendSession(true, params)) {
            api.getProcessDetail(HttpClients.createJsonBody(params)).enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkStatusCode(response.code());

                        // The body must be the raw JSON text, as the cast to String requires, and
                        // it is kept so it can also be handed to the callback.
                        String jsonResponse = (String) response.body();
                        ResponseDetailProcess responseDetailProcess =
                                JsonResponseParser.parseDetailProcess(jsonResponse);
                        callback.onProcessDetailLoaded(responseDetailProcess, extras, jsonResponse);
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
