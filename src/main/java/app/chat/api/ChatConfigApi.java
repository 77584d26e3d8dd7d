/*
 * Loads the chat configuration for a session hash through ChatApi.getChatConfig and delivers the
 * parsed ResponseConfigChat to the callback. Unlike most calls in this package, it does not
 * consult HttpClients.shouldSendSession first, so the request is always enqueued.
 */
package app.chat.api;

import app.api2.ChatApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.response.ResponseConfigChat;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ChatConfigApi extends ApiBase {

    public static void fetchChatConfig(final String sessionHash, final ChatConfigCallback callback) {
        final ChatApi api = HttpClients.getClient().create(ChatApi.class);
        api.getChatConfig(HttpClients.createJsonBody(sessionHash)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call<String> call, Throwable t) {
                // Any transport error is reported as a ConnectionServiceException, and the
                // original Throwable is not passed on.
                callback.failureCall(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call<String> call, Response<String> response) {
                try {
                    // A HappyException from either the status check or parsing goes to failureCall
                    // unchanged, so onChatConfig runs only with a parsed result.
                    ApiBase.checkResponseCode(response.code());
                    ResponseConfigChat dto =
                            JsonResponseParser.parseConfigChat(response.body());
                    callback.onChatConfig(dto);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }
        });
    }

    public interface ChatConfigCallback extends BaseCallback {
        void onChatConfig(ResponseConfigChat response);
    }
}
