/*
 * Posts the user's JSON body to the addNotificationSettings endpoint and returns the settings the
 * server sends back. refreshNotificationSettings gates on shouldSendSession, enqueues the call,
 * checks the reply status and parses the body with parseNotificationSettings before calling
 * onNotificationSettingsFetched. The reply type is the same one NotificationSettingsRequest reads
 * from getNotificationSettings. Errors reach failureCall as ConnectionServiceException, the thrown
 * HappyException, or BadRequestException.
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

public abstract class NotificationSettingsRefreshRequest extends ApiBase {

    public interface NotificationSettingsRefreshCallback extends BaseCallback {

        void onNotificationSettingsFetched(ResponseNotificationSettings response);

    }

    public static void refreshNotificationSettings(String userId, final NotificationSettingsRefreshCallback callback) {
        MainApi service = HttpClients.getClient().create(MainApi.class);

        // A false result means nothing is sent, and the BadRequestException is reported before the
        // method returns.
        if(HttpClients.shouldSendSession(true, userId)) {
            service.addNotificationSettings(HttpClients.createJsonBody(userId))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                // A HappyException from here or from the parser skips
                                // onNotificationSettingsFetched.
                                checkResponseCode(apiResponse.code());
                                ResponseNotificationSettings response = JsonResponseParser
                                        .parseNotificationSettings((String) apiResponse.body());
                                callback.onNotificationSettingsFetched(response);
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
