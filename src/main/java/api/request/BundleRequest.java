/*
 * Posts the caller's JSON through MainApi's follow call and, once the reply passes the
 * response-code check and parses, returns the caller's own Bundle unchanged through
 * BundleCallback. Other outcomes go to failureCall: a BadRequestException when the send check
 * refuses, a ConnectionServiceException on a transport failure, or the HappyException raised while
 * checking or parsing.
 */
package api.request;

import android.os.Bundle;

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
 * Static holder for following or unfollowing a coworker; the caller's bundle comes back once the reply parses.
 */
public abstract class BundleRequest extends ApiBase {

    public interface BundleCallback extends BaseCallback {

        void onBundleLoaded(Bundle bundle);

    }

    public static void requestBundle(String json, final Bundle bundle, final BundleCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // When this check is false, nothing is sent and the callback fails at once.
        if(HttpClients.shouldSendSession(true, json)) {
            api.follow(HttpClients.createJsonBody(json))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            // The throwable itself is not passed on; callers only see the
                            // connection error.
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                // If this throws a HappyException, parsing and onBundleLoaded are
                                // skipped and the catch reports it.
                                checkResponseCode(apiResponse.code());
                                // Parsing only surfaces a server-side error before the bundle is handed back.
                                JsonResponseParser.parseBaseDto((String) apiResponse.body());
                                // The bundle is the one captured from the caller; nothing in it
                                // comes from the reply.
                                callback.onBundleLoaded(bundle);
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
