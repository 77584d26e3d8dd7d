/*
 * Fetches legal information by posting the JSON request to getVersion and parsing the body into a
 * Legal object for LegalCallback.onLegalLoaded. No Bundle or raw JSON travels with the result. A
 * skipped request, a connection failure and a rejected status all end in failureCall with a
 * HappyException subtype.
 */
package api.request;

import com.valtevel.woworker.beans.Legal;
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

public abstract class LegalRequest extends ApiBase {

    public interface LegalCallback extends BaseCallback {
        void onLegalLoaded(Legal legal);
    }

    /**
     * Returns nothing itself; the Legal object arrives later through callback, or failureCall
     * fires at once when shouldSendSession refuses.
     */
    public static void fetchLegal(String jsonRequest, LegalCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (HttpClients.shouldSendSession(true, jsonRequest)) {
            api.getVersion(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // A rejected status skips parseLegal and goes straight to the catch block.
                        ApiBase.checkStatusCode(response.code());
                        Legal legal = JsonResponseParser.parseLegal((String) response.body());
                        callback.onLegalLoaded(legal);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable t) {
                    // t is not forwarded; a new ConnectionServiceException goes to the callback.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Synchronous path: no call is made, and failureCall runs before fetchLegal returns.
            callback.failureCall(new BadRequestException());
        }
    }
}
