/*
 * Loads chat info for a session hash via ChatApi.getChatInfo and passes the parsed
 * ResponseChatInfo to onChatInfoLoaded. There is no shouldSendSession check, so the request is
 * enqueued for any hash.
 */
package app.chat.api;

import app.api2.ChatApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.response.ResponseChatInfo;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ChatInfoApi extends ApiBase {

    public static void fetchChatInfo(final String sessionHash, final ChatInfoCallback callback) {
        final ChatApi api = HttpClients.getClient().create(ChatApi.class);
        api.getChatInfo(HttpClients.createJsonBody(sessionHash)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call<String> call, Throwable t) {
                // Every transport error collapses into a new ConnectionServiceException, so
                // callers cannot tell the causes apart.
                callback.failureCall(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call<String> call, Response<String> response) {
                try {
                    // The status is checked before parsing. A HappyException from either step is
                    // forwarded as is to failureCall, and onChatInfoLoaded is skipped.
                    ApiBase.checkResponseCode(response.code());
                    ResponseChatInfo dto = JsonResponseParser.parseChatInfo(response.body());
                    callback.onChatInfoLoaded(dto);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }
        });
    }

    public interface ChatInfoCallback extends BaseCallback {
        void onChatInfoLoaded(ResponseChatInfo response);
    }
}
