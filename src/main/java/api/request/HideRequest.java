/*
 * Sends a hide action through MainApi.readWall with a JSON body built from the type string, and
 * reports completion to a HideCallback. A failed session check yields BadRequestException
 * immediately and no request. A network reply passes a status check and a base-DTO parse before
 * onHideDone receives the original Bundle. Any HappyException from either step goes to failureCall
 * instead.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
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

public abstract class HideRequest extends ApiBase {

    public static void sendHide(final String type, final Bundle bundle, final HideCallback callback) {
        MainApi client = HttpClients.getClient().create(MainApi.class);
        if(HttpClients.shouldSendSession(true, type)) {
            client.readWall(HttpClients.createJsonBody(type)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkResponseCode(response.code());
                        // The parse result is not kept. Its only effect here is any exception it
                        // raises, which diverts the reply to failureCall.
                        JsonResponseParser.parseBaseDto((String) response.body());
                        callback.onHideDone(bundle);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        }else{
            // Synchronous failure path. The callback fires before sendHide returns.
            callback.failureCall(new BadRequestException());
        }
    }

    public interface HideCallback extends BaseCallback {
        void onHideDone(Bundle bundle);
    }

}
