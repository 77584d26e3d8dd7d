/*
 * Fetches notifications through ChatApi.readChatNotification once HttpClients.shouldSendSession
 * accepts the session hash, and parses the body with parseNotificationsMap into a
 * ResponseNotifications. The int type is not sent with the request; it is only carried through the
 * asynchronous callback so the caller gets it back in onNotificationsLoaded. A refused hash yields
 * a BadRequestException, a transport failure a ConnectionServiceException, and a bad status or
 * parse error its HappyException, all through failureCall.
 */
package app.chat.api;

import app.api2.ChatApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class NotificationsApi extends ApiBase {

    public static void fetchNotifications(final String sessionHash, final int type,
            final NotificationsCallback callback) {
        final ChatApi api = HttpClients.getClient().create(ChatApi.class);
        if (HttpClients.shouldSendSession(true, sessionHash)) {
            api.readChatNotification(HttpClients.createJsonBody(sessionHash))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call<String> call, Throwable t) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call<String> call, Response<String> response) {
                            try {
                                ApiBase.checkResponseCode(response.code());
                                ResponseNotifications dto =
                                        JsonResponseParser.parseNotificationsMap(response.body());
                                // Passes the raw body too, so the receiver has both the parsed
                                // result and the original JSON string.
                                callback.onNotificationsLoaded(dto, response.body(), type);
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface NotificationsCallback extends BaseCallback {
        /**
         * type echoes the value given to fetchNotifications.
         */
        void onNotificationsLoaded(ResponseNotifications response, String rawJson, int type);
    }
}
