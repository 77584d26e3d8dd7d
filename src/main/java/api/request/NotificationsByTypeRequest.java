/*
 * Calls MainApi.markAllNotificationsRead with a JSON body from the type string and delivers the
 * parsed ResponseNotifications to a NotificationsByTypeCallback. The session check runs first; if
 * it fails, BadRequestException goes to failureCall with no request made. On a reply, the status
 * is checked, the body is parsed with parseNotificationsMap, and the parsed data, raw body and
 * notificationsType are passed back together.
 */
package api.request;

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

public abstract class NotificationsByTypeRequest extends ApiBase {

    /**
     * notificationsType is not part of the request body. It is captured by the anonymous callback
     * and echoed back, so passing 3 yields onNotificationsByTypeLoaded(data, body, 3).
     */
    public static void requestNotificationsByType(final String type, final int notificationsType, final NotificationsByTypeCallback callback) {
        MainApi client = HttpClients.getClient().create(MainApi.class);
        if(HttpClients.shouldSendSession(true, type)) {
            client.markAllNotificationsRead(HttpClients.createJsonBody(type)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // A HappyException from the status check or the parser is routed to
                        // failureCall, and the success method is then not called.
                        checkResponseCode(response.code());
                        ResponseNotifications responseNotifications = JsonResponseParser.parseNotificationsMap((String) response.body());
                        callback.onNotificationsByTypeLoaded(responseNotifications, (String) response.body(), notificationsType);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        }else{
            callback.failureCall(new BadRequestException());
        }
    }

    public interface NotificationsByTypeCallback extends BaseCallback {
        void onNotificationsByTypeLoaded(ResponseNotifications data, String responseBody, int type);
    }

}
