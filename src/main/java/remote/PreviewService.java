package remote;

import android.os.Bundle;

import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import base.ApiBase;
import base.BaseCallback;

/**
 * Asks the backend for the metadata (title, description, image) of an external url, for the
 * link previews of posts and messages. The caller gets the parsed preview, its extras back and the
 * raw JSON, which it caches under the url.
 */
public abstract class PreviewService extends ApiBase {

    public interface Listener extends BaseCallback {
        void onPreviewResponse(ResponsePreview preview, Bundle extras, String json);
    }

    interface PreviewApi {
        @POST("/api/url_preview")
        Call<String> getUrlPreview(@Body RequestBody params);
    }

    public static void requestPreview(String params, Bundle extras, Listener listener) {
        PreviewApi api = HttpClients.getClient().create(PreviewApi.class);
        // Without a valid session nothing is sent and BadRequestException is reported.
        if (HttpClients.shouldSendSession(true, params)) {
            api.getUrlPreview(HttpClients.createJsonBody(params)).enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkStatusCode(response.code());
                        String json = (String) response.body();
                        // A body without an ok status parses to null; the listener then builds a
                        // preview from the url alone.
                        listener.onPreviewResponse(JsonResponseParser.parsePreview(json), extras, json);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable t) {
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
