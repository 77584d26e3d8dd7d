/*
 * Loads a given URL through fetchUrlContent, pulls a thumbnail URL out of the body with
 * parseThumbnailUrl, and returns it with the caller's Bundle. The request is sent with no
 * shouldSendSession check and no JSON body. Errors carry only the Bundle, never an exception.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Response;
import retrofit2.Call;
import base.ApiBase;
import base.BaseCallback;

public abstract class StringBundleRequest extends ApiBase {
    public interface StringBundleCallback extends BaseCallback {
        /**
         * onError gets the same extras as onStringLoaded, which lets a caller match a failure to
         * its request, but the cause is not passed.
         */
        void onError(Bundle extras);
        void onStringLoaded(String response, Bundle extras);
    }

    public static void fetchStringWithBundle(String url, Bundle extras, StringBundleCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        // The url string is passed straight to fetchUrlContent, and there is no branch that
        // refuses the request.
        api.fetchUrlContent(url).enqueue(new LoggingCallback() {

            @Override
            public void handleFailure(Call call, Throwable t) {
                callback.onError(extras);
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    ApiBase.checkStatusCode(response.code());
                    // The value delivered is the parsed thumbnail URL, not the raw body.
                    String thumbnailUrl = JsonResponseParser.parseThumbnailUrl((String) response.body());
                    callback.onStringLoaded(thumbnailUrl, extras);
                } catch (HappyException e) {
                    // A rejected status or parser error ends the same way as a connection failure.
                    callback.onError(extras);
                }
            }
        });
    }
}
