/*
 * Calls MainApi.getPublicWall with a JSON body built from the type string and delivers the parsed
 * ResponseWall to a WallCallback. No session check is made, so the request is enqueued on every
 * call. On a reply, the status is checked and the body parsed with parseWall. The result is passed
 * to onWallLoaded2 with the caller's Bundle and the raw body text. Transport errors and
 * HappyExceptions go to failureCall.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseWall;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

public abstract class WallRequest2 extends ApiBase {

    public static void requestWall(final String type, final Bundle bundle, final WallCallback callback) {
        MainApi client = HttpClients.getClient().create(MainApi.class);
        // Enqueued without a session check, so there is no BadRequestException path here.
        client.getPublicWall(HttpClients.createJsonBody(type)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    checkResponseCode(response.code());
                    ResponseWall responseWall = JsonResponseParser.parseWall((String) response.body());
                    // The body is cast to String, so the client must deliver bodies as strings.
                    callback.onWallLoaded2(responseWall, bundle, (String) response.body());
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }
        });
    }

    public interface WallCallback extends BaseCallback {
        void onWallLoaded2(ResponseWall data, Bundle bundle, String responseBody);
    }

}
