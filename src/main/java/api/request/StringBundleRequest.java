package api.request;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import hs.E_2;
import hs.d_2;
import base.ApiBase;
import base.BaseCallback;

/**
 * Every failure, including a transport error, calls onError with only the extras; the cause is
 * dropped.
 */
public abstract class StringBundleRequest extends ApiBase {
    public interface StringBundleCallback extends BaseCallback {
        void onError(Bundle extras);
        void onStringLoaded(String response, Bundle extras);
    }

    public static void fetchStringWithBundle(String url, Bundle extras, StringBundleCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        // No session check is made before fetching this URL.
        api.fetchUrlContent(url).B0(new LoggingCallback() {

            @Override
            public void handleFailure(d_2 call, Throwable t) {
                callback.onError(extras);
            }

            @Override
            public void handleSuccess(d_2 call, E_2 response) {
                try {
                    ApiBase.checkStatusCode(response.b());
                    // What reaches onStringLoaded is the value parseThumbnailUrl extracts, not the
                    // raw body.
                    String thumbnailUrl = JsonResponseParser.parseThumbnailUrl((String) response.a());
                    callback.onStringLoaded(thumbnailUrl, extras);
                } catch (HappyException e) {
                    callback.onError(extras);
                }
            }
        });
    }
}
