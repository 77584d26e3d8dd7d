/*
 * Fires ChatApi.markChatRead for a session hash as a one-way call. The callback is used only when
 * HttpClients.shouldSendSession refuses the hash; it then receives a BadRequestException and
 * nothing is sent.
 */
package app.chat.api;

import app.api2.ChatApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;

import com.valtevel.woworker.utils.exceptions.BadRequestException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ChatActionApi extends ApiBase {

    public static void sendChatAction(final String sessionHash, final ChatActionCallback callback) {
        final ChatApi api = HttpClients.getClient().create(ChatApi.class);
        if (HttpClients.shouldSendSession(true, sessionHash)) {
            api.markChatRead(HttpClients.createJsonBody(sessionHash)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call<String> call, Throwable t) {
                    // Failures are ignored.
                }

                // The response is neither checked nor parsed, and the callback is not notified on
                // success.
                @Override
                public void handleSuccess(Call<String> call, Response<String> response) {
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface ChatActionCallback extends BaseCallback {
    }
}
