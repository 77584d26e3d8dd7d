package api.request;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import app.http.ApiCall;
import app.http.ApiResponse;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

public abstract class HideRequest extends ApiBase {

    /**
     * Sends the request built from type. On success onHideDone receives the caller's bundle; the
     * parsed body is not returned.
     */
    public static void sendHide(final String type, final Bundle bundle, final HideCallback callback) {
        MainApi client = HttpClients.getClient().create(MainApi.class);
        // When shouldSendSession rejects the type, failureCall receives BadRequestException before
        // this method returns.
        if(HttpClients.shouldSendSession(true, type)) {
            client.readWall(HttpClients.createJsonBody(type)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(ApiCall call, Throwable t) {

                }

                @Override
                public void handleSuccess(ApiCall call, ApiResponse response) {
                    try {
                        // The status is checked and the body parsed before onHideDone; a
                        // HappyException from either step skips onHideDone.
                        checkResponseCode(response.getCode());
                        JsonResponseParser.parseBaseDto((String) response.getBody());
                        callback.onHideDone(bundle);
                    } catch (HappyException e) {

                    }
                }
            });
        }else{
            callback.failureCall(new BadRequestException());
        }
    }

    public interface HideCallback extends BaseCallback {
        void onHideDone(Bundle bundle);
    }

}
