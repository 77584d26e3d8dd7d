/*
 * Posts the given JSON to MainApi.followCoworkers and reports the outcome to a ListBundleCallback.
 * requestListWithBundle checks the session and then enqueues the call. A reply must pass
 * checkResponseCode, then JsonResponseParser.parseCoworkerUsers turns its body into the list. Any
 * HappyException thrown on that path goes to failureCall instead of onListWithBundle.
 */
package api.request;

import android.os.Bundle;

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
 * Static holder for the coworkers the user follows, searched by text; the list, its raw body (the cache entry) and the caller's bundle come back.
 */
public abstract class ListWithBundleRequest extends ApiBase {

    public interface ListBundleCallback extends BaseCallback {

        void onListWithBundle(ArrayList list, String body, Bundle bundle);

    }

    /**
     * The bundle is never read or changed here; the anonymous callback captures it and passes it
     * back with the result, so caller state survives the asynchronous call.
     */
    public static void requestListWithBundle(String json, final Bundle bundle, final ListBundleCallback callback) {
        // Retrofit builds the MainApi implementation on every request, even when the session check
        // below then refuses to send.
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // Without a sendable session nothing is sent and failureCall runs immediately.
        if(HttpClients.shouldSendSession(true, json)) {
            api.followCoworkers(HttpClients.createJsonBody(json))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            // The throwable is dropped, so the caller learns of any transport
                            // failure only as a new ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                checkResponseCode(apiResponse.code());
                                ArrayList list = JsonResponseParser
                                        .parseCoworkerUsers((String) apiResponse.body());
                                // The raw string is the same object that was parsed, so the list
                                // and the body the caller keeps describe the same reply.
                                callback.onListWithBundle(list, (String) apiResponse.body(), bundle);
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
