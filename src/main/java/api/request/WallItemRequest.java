/*
 * Fetches one wall item by posting JSON to getWallItem and parsing the body into a
 * ResponseWallItem. It delivers the item with the caller's Bundle and the raw JSON through
 * WallItemCallback. A refused request, a connection failure and a rejected status all reach
 * onError4 with a HappyException subtype, never the inherited failureCall.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseWallItem;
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

public abstract class WallItemRequest extends ApiBase {
    public interface WallItemCallback extends BaseCallback {
        /**
         * The single error route for fetchWallItem; it carries the exception, so callers can tell
         * a BadRequestException or ConnectionServiceException from a status error.
         */
        void onError4(HappyException error);
        void onWallItemLoaded(ResponseWallItem response, Bundle extras, String jsonResponse);
    }

    /**
     * localExtras is not read here; it is passed back unchanged with the result.
     */
    public static void fetchWallItem(String jsonRequest, Bundle localExtras, WallItemCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (HttpClients.shouldSendSession(true, jsonRequest)) {
            api.getWallItem(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {

                @Override
                public void handleFailure(Call call, Throwable t) {
                    // t is replaced by a new ConnectionServiceException.
                    callback.onError4(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // Throws for a rejected code before parseWallItem runs.
                        ApiBase.checkStatusCode(response.code());
                        ResponseWallItem responseWallItem = JsonResponseParser.parseWallItem((String) response.body());
                        // The raw JSON and the parsed item come from the same response.body()
                        // string.
                        callback.onWallItemLoaded(responseWallItem, localExtras, (String) response.body());
                    } catch (HappyException e) {
                        callback.onError4(e);
                    }
                }
            });
        } else {
            // Reached when shouldSendSession refuses; nothing is sent and onError4 runs before
            // fetchWallItem returns.
            callback.onError4(new BadRequestException());
        }
    }
}
