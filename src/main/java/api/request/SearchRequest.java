/*
 * Posts the given JSON to MainApi.searchWall and reports the outcome to a SearchCallback.
 * requestSearch sends only when a session can be sent, then enqueues the call.
 * JsonResponseParser.parseSearch reads an accepted reply into a ResponseSearch. Unlike most of its
 * siblings, only the parsed result reaches the callback, so the raw body is not available to
 * callers.
 */
package api.request;

import app.api2.MainApi;
import com.valtevel.woworker.dto.response.ResponseSearch;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Static holder for the wall search; the parsed results go to the callback.
 */
public abstract class SearchRequest extends ApiBase {

    public interface SearchCallback extends BaseCallback {

        void onSearchLoaded(ResponseSearch searchResponse);

    }

    /**
     * No caller value is carried through, so the callback cannot match a result to its query by
     * anything but its own state.
     */
    public static void requestSearch(String json, final SearchCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // Without a sendable session nothing is sent and failureCall runs immediately.
        if(HttpClients.shouldSendSession(true, json)) {
            api.searchWall(HttpClients.createJsonBody(json))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            // The throwable is dropped; the callback sees only a
                            // ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                // The code is checked before parsing, so a rejected reply is never
                                // handed to parseSearch.
                                checkResponseCode(apiResponse.code());
                                ResponseSearch response = JsonResponseParser
                                        .parseSearch((String) apiResponse.body());
                                callback.onSearchLoaded(response);
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
