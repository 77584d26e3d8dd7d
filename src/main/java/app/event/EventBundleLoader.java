/*
 * Fetches events through EventApi.getEvents for an authenticated secret key and delivers the list
 * built by JsonResponseParser.parseStories to an EventBundleCallback. The key is checked with
 * HttpClients.isValidRequest first; if it is rejected, failureCall receives a BadRequestException
 * and no request is made. Otherwise the key becomes the request body and the call is enqueued, so
 * onBundle or failureCall runs later. A bad code or parse error arrives as a HappyException, and a
 * transport failure arrives as a ConnectionServiceException.
 */
package app.event;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.EventApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Response;
import retrofit2.Call;
import java.util.ArrayList;
import base.ApiBase;
import base.BaseCallback;

public abstract class EventBundleLoader extends ApiBase {

    public static void load(String secretKey, Bundle extras, EventBundleCallback callback) {
        EventApi eventApi = HttpClients.getInstance().create(EventApi.class);
        // Fixed at true, so the key is always checked as one that needs auth.
        boolean isAuthRequired = true;

        if (HttpClients.isValidRequest(isAuthRequired, secretKey)) {
            eventApi
                    .getEvents(HttpClients.buildRequestBody(secretKey))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleSuccess(Call call, Response apiResponse) {
                            try {
                                checkResponseCode(apiResponse.code());
                                // The same body is passed on again below, so onBundle gets both
                                // the parsed list and the raw text it came from, along with the
                                // caller's Bundle.
                                ArrayList result = JsonResponseParser.parseStories((String) apiResponse.body());
                                callback.onBundle(result, extras, (String) apiResponse.body());
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }

                        @Override
                        public void handleFailure(Call call, Throwable throwable) {
                            // The Throwable is not passed on; any transport failure becomes a
                            // fresh ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface EventBundleCallback extends BaseCallback {

        void onBundle(ArrayList response, Bundle bundle, String body);
    }
}
