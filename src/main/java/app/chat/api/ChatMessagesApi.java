/*
 * Fetches the chat history through ChatApi.getAdvancedChatHistory once
 * HttpClients.shouldSendSession accepts the hash, then hands the parsed ResponseChat to
 * onChatLoaded along with the caller's Bundle and the raw JSON body. Failures reach failureCall in
 * three ways: a BadRequestException when the hash is refused, a ConnectionServiceException on a
 * transport failure, or the HappyException thrown by the status check or parser.
 */
package app.chat.api;

import android.os.Bundle;

import app.api2.ChatApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ChatMessagesApi extends ApiBase {

    public static void fetchChatMessages(final String sessionHash, final Bundle extras,
            final ChatMessagesCallback callback) {
        final ChatApi api = HttpClients.getClient().create(ChatApi.class);
        if (HttpClients.shouldSendSession(true, sessionHash)) {
            api.getAdvancedChatHistory(HttpClients.createJsonBody(sessionHash))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call<String> call, Throwable t) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call<String> call, Response<String> response) {
                            try {
                                ApiBase.checkResponseCode(response.code());
                                ResponseChat dto = JsonResponseParser.parseChat(response.body());
                                // The unparsed body string is passed as well as the DTO, and
                                // extras is handed back unchanged.
                                callback.onChatLoaded(dto, extras, response.body());
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface ChatMessagesCallback extends BaseCallback {
        /**
         * rawJson is the same body string that was parsed into response.
         */
        void onChatLoaded(ResponseChat response, Bundle extras, String rawJson);
    }
}
