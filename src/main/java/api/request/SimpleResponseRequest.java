/*
 * Posts a JSON request to getWallSettings and parses the body with parseGroupContentHome into a
 * ResponseRawList. It passes that list, with the raw JSON, to SimpleResponseCallback. A refusal by
 * shouldSendSession, a connection failure and a rejected status each go to failureCall with a
 * HappyException subtype.
 */
package api.request;

import com.valtevel.woworker.dto.response.ResponseRawList;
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

public abstract class SimpleResponseRequest extends ApiBase {

    public interface SimpleResponseCallback extends BaseCallback {
        /**
         * jsonResponse is the same response.body() string that was parsed into response.
         */
        void onSimpleResponseLoaded(ResponseRawList response, String jsonResponse);
    }

    /**
     * Returns at once; only a refused request is reported before it returns.
     */
    public static void fetchSimpleResponse(String jsonRequest, SimpleResponseCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (HttpClients.shouldSendSession(true, jsonRequest)) {
            api.getWallSettings(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {

                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        ApiBase.checkStatusCode(response.code());
                        // Runs only after the status check passes, so a rejected response never
                        // reaches parseGroupContentHome.
                        ResponseRawList responseRawList = JsonResponseParser.parseGroupContentHome((String) response.body());
                        callback.onSimpleResponseLoaded(responseRawList, (String) response.body());
                    } catch (HappyException e) {
                        // Status and parse errors share this path to failureCall.
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            // Nothing is sent on this branch.
            callback.failureCall(new BadRequestException());
        }
    }
}
