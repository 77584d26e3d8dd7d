/*
 * Sends a session-scoped request through ChatApi.resetComments and reports only a successful
 * acknowledgement. When HttpClients.shouldSendSession rejects the session hash, the callback gets
 * a BadRequestException right away and no request is made. Network failures, and any
 * HappyException from the checks, never reach the callback.
 */
package app.chat.api;

import app.api2.ChatApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

public abstract class ChatAcknowledgeApi extends ApiBase {

    public static void acknowledgeChat(final String sessionHash, final AcknowledgeCallback callback) {
        final ChatApi api = HttpClients.getClient().create(ChatApi.class);
        if (HttpClients.shouldSendSession(true, sessionHash)) {
            api.resetComments(HttpClients.createJsonBody(sessionHash)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call<String> call, Throwable t) {
                    // Failures are ignored.
                }

                @Override
                public void handleSuccess(Call<String> call, Response<String> response) {
                    try {
                        // The status check runs before parsing, and onAcknowledged is reached only
                        // if neither the code check nor the body parse throws a HappyException.
                        ApiBase.checkResponseCode(response.code());
                        JsonResponseParser.parseBaseDto(response.body());
                        callback.onAcknowledged();
                    } catch (HappyException e) {
                        // Errors are ignored.
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface AcknowledgeCallback extends BaseCallback {
        void onAcknowledged();
    }
}
