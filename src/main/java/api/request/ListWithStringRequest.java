/*
 * Posts the given JSON to MainApi.getFollows and reports the outcome to a ListStringCallback.
 * requestListWithString refuses to send without a session, otherwise it enqueues the call and
 * waits for the reply. An accepted reply is parsed by JsonResponseParser.parseCoworkerUsers and
 * passed to onListWithString. A rejected code or a parse failure raised as HappyException ends in
 * failureCall instead.
 */
package api.request;

import java.util.ArrayList;

import app.api2.MainApi;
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
 * Static holder for the user's followers; the list, its raw body (the cache entry) and the searched text come back.
 */
public abstract class ListWithStringRequest extends ApiBase {

    public interface ListStringCallback extends BaseCallback {

        void onListWithString(ArrayList users, String body, String text);

    }

    /**
     * text is only carried through: it is captured by the callback and returned unchanged beside
     * the users, for example the query that produced them.
     */
    public static void requestListWithString(String json, final String text, final ListStringCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // Without a sendable session nothing is sent and failureCall runs immediately.
        if(HttpClients.shouldSendSession(true, json)) {
            api.getFollows(HttpClients.createJsonBody(json))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            // The cause is not passed on; every transport failure reaches the
                            // callback as a fresh ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                checkResponseCode(apiResponse.code());
                                ArrayList users = JsonResponseParser
                                        .parseCoworkerUsers((String) apiResponse.body());
                                // Only HappyException is caught around this block; the callback is
                                // reached only after both the code check and the parse succeed.
                                callback.onListWithString(users, (String) apiResponse.body(), text);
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
