/*
 * Posts a JSON request to getLaborUserComparative and returns the parsed ResponseComparative, the
 * caller's Bundle and the raw JSON body through ComparativeCallback. The request is sent only when
 * HttpClients.shouldSendSession accepts it. A refusal, a connection failure or a rejected status
 * each reach onError with a HappyException subtype.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseComparative;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Response;
import retrofit2.Call;
import base.ApiBase;
import base.BaseCallback;

public abstract class ComparativeRequest2 extends ApiBase {
    /**
     * Errors come through onError here, not through the failureCall inherited from BaseCallback.
     */
    public interface ComparativeCallback extends BaseCallback {
        void onError(HappyException error);
        void onComparativeLoaded(ResponseComparative response, Bundle extras, String jsonResponse);
    }

    /**
     * localExtras is never read; the anonymous callback holds it and returns it unchanged with the
     * result, so the caller can tie the result to this request.
     */
    public static void fetchComparative(String jsonRequest, Bundle localExtras, ComparativeCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (HttpClients.shouldSendSession(true, jsonRequest)) {
            api.getLaborUserComparative(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {

                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.onError(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // The status check runs first, so a rejected code goes to onError and the
                        // body is never parsed.
                        ApiBase.checkStatusCode(response.code());
                        ResponseComparative responseComparative = JsonResponseParser.parseComparative((String) response.body());
                        callback.onComparativeLoaded(responseComparative, localExtras, (String) response.body());
                    } catch (HappyException e) {
                        // Catches a HappyException from either the status check or the parser, so
                        // both reach the caller the same way.
                        callback.onError(e);
                    }
                }
            });
        } else {
            // Runs synchronously, with nothing sent, before fetchComparative returns.
            callback.onError(new BadRequestException());
        }
    }
}
