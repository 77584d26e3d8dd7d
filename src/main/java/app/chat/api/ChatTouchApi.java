/*
 * Posts ChatApi.notifyVideoChatParticipantLeft for a session hash without a shouldSendSession
 * check. The callback hears only about problems: a transport failure becomes a
 * ConnectionServiceException, and a HappyException from the status check or base parsing is
 * forwarded. A successful response produces no callback.
 */
package app.chat.api;

import app.api2.ChatApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ChatTouchApi extends ApiBase {

    public static void touchChat(final String sessionHash, final BaseCallback callback) {
        final ChatApi api = HttpClients.getClient().create(ChatApi.class);
        api.notifyVideoChatParticipantLeft(HttpClients.createJsonBody(sessionHash))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call<String> call, Throwable t) {
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call<String> call, Response<String> response) {
                        // The result of parseBaseDto is unused, so the call matters only for the
                        // HappyException it may throw.
                        try {
                            ApiBase.checkResponseCode(response.code());
                            JsonResponseParser.parseBaseDto(response.body());
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }
                    }
                });
    }
}
