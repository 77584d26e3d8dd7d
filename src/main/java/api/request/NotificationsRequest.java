/*
 * Calls MainApi.listNotifications with a JSON body from the type string and reports to a
 * NotificationsCallback. All three failure paths go through onNotificationsFailed rather than
 * failureCall: a rejected session, a transport failure and a HappyException during status check or
 * parsing. On success, the ResponseNotifications from parseNotificationsMap is delivered with the
 * raw body and the caller's Bundle.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseNotifications;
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

public abstract class NotificationsRequest extends ApiBase {

    public static void requestNotifications(final String type, final Bundle bundle, final NotificationsCallback callback) {
        MainApi client = HttpClients.getClient().create(MainApi.class);
        // When the session check fails, onNotificationsFailed runs synchronously before
        // requestNotifications returns.
        if(HttpClients.shouldSendSession(true, type)) {
            client.listNotifications(HttpClients.createJsonBody(type)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    // Transport errors become ConnectionServiceException here and the original
                    // Throwable is discarded.
                    callback.onNotificationsFailed(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkResponseCode(response.code());
                        ResponseNotifications responseNotifications = JsonResponseParser.parseNotificationsMap((String) response.body());
                        callback.onNotificationsLoaded(responseNotifications, (String) response.body(), bundle);
                    } catch (HappyException e) {
                        callback.onNotificationsFailed(e);
                    }
                }
            });
        }else {
            callback.onNotificationsFailed(new BadRequestException());
        }
    }

    public interface NotificationsCallback extends BaseCallback {
        void onNotificationsLoaded(ResponseNotifications data, String responseBody, Bundle bundle);
        /**
         * Receives every error from requestNotifications, so implementers must handle failures
         * here. This request never calls the inherited failureCall.
         */
        void onNotificationsFailed(HappyException exception);
    }
}
