/*
 * Sends ChatApi.removeChat for a session hash and reports the result through the
 * BooleanTrueCallback or BooleanFalseCallback interfaces declared in ChatBooleanApi. The flow
 * matches ChatBooleanApi.sendWithFallback, except that closeOnSuccess is a primitive boolean and
 * the endpoint differs. A refused hash gives failureCall with a BadRequestException. A transport
 * failure, a bad status or an unparseable body gives the failure variant; otherwise the success
 * variant runs.
 */
package app.chat.api;

import android.os.Bundle;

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

public abstract class ChatSyncApi extends ApiBase {

    /**
     * The callback must implement the interface that matches closeOnSuccess: BooleanTrueCallback
     * for true and BooleanFalseCallback for false. The other pairing throws ClassCastException
     * when a result arrives.
     */
    public static void sendWithFallback(final String sessionHash, final Bundle extras,
            final boolean closeOnSuccess, final BaseCallback callback) {
        final ChatApi api = HttpClients.getClient().create(ChatApi.class);
        if (HttpClients.shouldSendSession(true, sessionHash)) {
            api.removeChat(HttpClients.createJsonBody(sessionHash)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call<String> call, Throwable t) {
                    notifyFailure(closeOnSuccess, callback, extras);
                }

                @Override
                public void handleSuccess(Call<String> call, Response<String> response) {
                    try {
                        ApiBase.checkResponseCode(response.code());
                        JsonResponseParser.parseBaseDto(response.body());
                        notifySuccess(closeOnSuccess, callback, extras);
                    } catch (HappyException e) {
                        notifyFailure(closeOnSuccess, callback, extras);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    /**
     * extras is passed back unchanged to whichever method runs.
     */
    private static void notifySuccess(boolean closeOnSuccess, BaseCallback callback, Bundle extras) {
        if (closeOnSuccess) {
            ((ChatBooleanApi.BooleanTrueCallback) callback).onSuccessTrue(extras);
        } else {
            ((ChatBooleanApi.BooleanFalseCallback) callback).onSuccessFalse(extras);
        }
    }

    private static void notifyFailure(boolean closeOnSuccess, BaseCallback callback, Bundle extras) {
        if (closeOnSuccess) {
            ((ChatBooleanApi.BooleanTrueCallback) callback).onFailureTrue(extras);
        } else {
            ((ChatBooleanApi.BooleanFalseCallback) callback).onFailureFalse(extras);
        }
    }
}
