/*
 * Reads a user's notification settings from the getNotificationSettings endpoint.
 * fetchNotificationSettings sends only after shouldSendSession passes. The enqueued reply is
 * status-checked, parsed with parseNotificationSettings and delivered to
 * onNotificationSettingsLoaded2. It yields the same ResponseNotificationSettings type as
 * NotificationSettingsRefreshRequest, which posts to addNotificationSettings instead. Failures use
 * failureCall with ConnectionServiceException, the caught HappyException, or BadRequestException.
 */
package api.request;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.dto.response.ResponseNotificationSettings;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

public abstract class NotificationSettingsRequest extends ApiBase {

    public interface NotificationSettingsCallback extends BaseCallback {

        void onNotificationSettingsLoaded2(ResponseNotificationSettings response);

    }

    public static void fetchNotificationSettings(String userId, final NotificationSettingsCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // When blocked, no call is made and failureCall runs synchronously on the caller's thread.
        if(HttpClients.shouldSendSession(true, userId)) {
            api.getNotificationSettings(HttpClients.createJsonBody(userId))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                // A HappyException here or from parsing skips
                                // onNotificationSettingsLoaded2.
                                checkResponseCode(apiResponse.code());
                                ResponseNotificationSettings response = JsonResponseParser
                                        .parseNotificationSettings((String) apiResponse.body());
                                callback.onNotificationSettingsLoaded2(response);
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
