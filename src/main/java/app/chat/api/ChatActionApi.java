package app.chat.api;

import app.api2.ChatApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;

import com.valtevel.woworker.utils.exceptions.BadRequestException;

import http.ApiCall;
import http.ApiResponse;

/**
 * Marks the chat read; only a missing session is reported to the callback.
 */
public abstract class ChatActionApi extends ApiBase {

    public static void sendChatAction(final String sessionHash, final ChatActionCallback callback) {
        final ChatApi api = HttpClients.getClient().create(ChatApi.class);
        if (HttpClients.shouldSendSession(true, sessionHash)) {
            // Fire-and-forget: neither success nor network failure calls back, so callers get no
            // completion signal.
            api.markChatRead(HttpClients.createJsonBody(sessionHash)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(ApiCall<String> call, Throwable t) {
                    // Failures are ignored.
                }

                @Override
                public void handleSuccess(ApiCall<String> call, ApiResponse<String> response) {
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface ChatActionCallback extends BaseCallback {
    }
}
