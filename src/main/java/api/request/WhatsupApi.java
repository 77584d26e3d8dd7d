/*
 * Sends the given JSON, held in the parameter named session, to MainApi.getWhatsUp and returns the
 * parsed ResponseWhatsup with the caller's Bundle and the raw body. Errors use the dedicated
 * onWhatsupError rather than failureCall. A refused HttpClients.shouldSendSession check gives a
 * BadRequestException, a transport failure gives a ConnectionServiceException, and a refused
 * status or parse error passes on its own HappyException.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseWhatsup;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import base.ApiBase;
import base.BaseCallback;

public abstract class WhatsupApi extends ApiBase {
    public WhatsupApi () {}

    public static void fetchWhatsup(final String session, final Bundle extras, final WhatsupCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        // The same string is both checked here and used as the request body, so the value checked
        // is exactly the body sent.
        if (HttpClients.shouldSendSession(true, session)) {
            api.getWhatsUp(HttpClients.createJsonBody(session)).enqueue(new LoggingCallback () {
                @Override
                public void handleFailure(Call call, Throwable throwable) {
                    callback.onWhatsupError(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkStatus(response.code());
                        ResponseWhatsup dto = JsonResponseParser.parseWhatsup((String) response.body());
                        // The Bundle comes back only on success; onWhatsupError receives the
                        // exception alone.
                        callback.onWhatsupLoaded(dto, extras, (String) response.body());
                    } catch (HappyException e) {
                        callback.onWhatsupError(e);
                    }
                }
            });
        } else {
            callback.onWhatsupError(new BadRequestException());
        }
    }

    public interface WhatsupCallback extends BaseCallback {
        void onWhatsupLoaded(ResponseWhatsup dto, Bundle extras, String body);
        void onWhatsupError(HappyException e);
    }
}
