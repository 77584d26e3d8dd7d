/*
 * Sends the caller's JSON to MainApi.addNotificationRange and delivers the parsed
 * ResponseNotificationSettings to a NotificationSettingsCallback. Only the DTO is returned; no raw
 * body and no caller Bundle travel with the call. The send is gated by
 * HttpClients.shouldSendSession. Every reported failure goes to failureCall inherited from
 * BaseCallback, including the BadRequestException raised when that gate refuses.
 */
package api.request;

import com.valtevel.woworker.dto.response.ResponseNotificationSettings;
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

public abstract class NotificationSettingsApi extends ApiBase {
    public NotificationSettingsApi() {}

    public static void fetchNotificationSettings(final String json, final NotificationSettingsCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // A refusal here means no call is enqueued, although the MainApi service has already been
        // created above.
        if (HttpClients.shouldSendSession(true, json)) {
            api.addNotificationRange(HttpClients.createJsonBody(json)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable throwable) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // checkStatus runs first, so an error status is reported without any
                        // attempt to parse its body.
                        checkStatus(response.code());
                        ResponseNotificationSettings dto = JsonResponseParser.parseNotificationSettings((String) response.body());
                        callback.onNotificationSettingsLoaded(dto);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface NotificationSettingsCallback extends BaseCallback {
        void onNotificationSettingsLoaded(ResponseNotificationSettings dto);
    }
}
