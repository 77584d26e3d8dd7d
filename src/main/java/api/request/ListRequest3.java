/*
 * Posts a JSON request to getUserLegalText, turns the body into a list with parseLegalHistory, and
 * hands the list and the raw JSON to ListCallback.onListLoaded. When shouldSendSession refuses,
 * nothing is sent and failureCall gets a BadRequestException. Connection failures and rejected
 * statuses also end in failureCall.
 */
package api.request;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Response;
import retrofit2.Call;
import base.ApiBase;
import base.BaseCallback;

public abstract class ListRequest3 extends ApiBase {
    public interface ListCallback extends BaseCallback {
        /**
         * The list is a raw ArrayList, so its element type is not checked; receivers must cast
         * elements to whatever parseLegalHistory puts in it.
         */
        void onListLoaded(java.util.ArrayList arrayList, String jsonResponse);
    }

    /**
     * Results are asynchronous except for a refusal, which reaches failureCall before fetchList
     * returns.
     */
    public static void fetchList(String jsonRequest, ListCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (HttpClients.shouldSendSession(true, jsonRequest)) {
            api.getUserLegalText(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // Must come before parsing: a rejected code throws here, and the body is
                        // never parsed.
                        ApiBase.checkStatusCode(response.code());
                        // The parsed list and the raw body both come from the same response.body()
                        // string.
                        ArrayList<?> list = JsonResponseParser.parseLegalHistory((String) response.body());
                        callback.onListLoaded(list, (String) response.body());
                    } catch (HappyException e) {
                        // Catches a HappyException from the status check or from
                        // parseLegalHistory.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable t) {
                    // A new ConnectionServiceException replaces the Throwable.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
