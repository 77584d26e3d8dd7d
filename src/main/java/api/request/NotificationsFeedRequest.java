/*
 * Calls MainApi.readNotifications with a JSON body built from the type string and returns the
 * parsed ResponseNotifications to a NotificationsFeedCallback. If the session check fails,
 * failureCall receives BadRequestException synchronously and nothing is sent. A network reply is
 * status-checked and then parsed with parseNotificationsMap. The result goes back with the raw
 * body and the itemPosition given by the caller.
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

public abstract class NotificationsFeedRequest extends ApiBase {

    /**
     * itemPosition is never sent. It only travels through the closure, so requesting with position
     * 5 ends in onNotificationsFeedLoaded(data, body, 5).
     */
    public static void requestNotificationsFeed(final String type, final int itemPosition, final NotificationsFeedCallback callback) {
        MainApi client = HttpClients.getClient().create(MainApi.class);
        if(HttpClients.shouldSendSession(true, type)) {
            client.readNotifications(HttpClients.createJsonBody(type)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    // The Throwable is replaced by a fresh ConnectionServiceException, so cause
                    // details are lost at this level.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkResponseCode(response.code());
                        ResponseNotifications responseNotifications = JsonResponseParser.parseNotificationsMap((String) response.body());
                        callback.onNotificationsFeedLoaded(responseNotifications, (String) response.body(), itemPosition);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        }else{
            callback.failureCall(new BadRequestException());
        }
    }

    public interface NotificationsFeedCallback extends BaseCallback {
        void onNotificationsFeedLoaded(ResponseNotifications data, String responseBody, int itemPosition);
    }

}
