/*
 * Sends ChatApi.getChat for a session hash and turns the outcome into one of four callback
 * methods, picked by closeOnSuccess. A transport failure, a bad status code or a body that fails
 * base parsing all lead to the failure variant, and the passed Bundle is handed back unchanged. A
 * refused session hash instead gives failureCall with a BadRequestException, and nothing is
 * enqueued.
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

public abstract class ChatBooleanApi extends ApiBase {

    /**
     * closeOnSuccess decides the callback interface. True requires the callback to implement
     * BooleanTrueCallback and false requires BooleanFalseCallback; otherwise the cast in
     * notifySuccess or notifyFailure throws ClassCastException once a result arrives.
     */
    public static void sendWithFallback(final String sessionHash, final Bundle extras,
            final Boolean closeOnSuccess, final BaseCallback callback) {
        final ChatApi api = HttpClients.getClient().create(ChatApi.class);
        if (HttpClients.shouldSendSession(true, sessionHash)) {
            api.getChat(HttpClients.createJsonBody(sessionHash)).enqueue(new LoggingCallback() {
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
     * Uses the same selection as notifyFailure, so a caller implements only the pair that matches
     * the flag it passes.
     */
    private static void notifySuccess(Boolean closeOnSuccess, BaseCallback callback, Bundle extras) {
        if (closeOnSuccess) {
            ((BooleanTrueCallback) callback).onSuccessTrue(extras);
        } else {
            ((BooleanFalseCallback) callback).onSuccessFalse(extras);
        }
    }

    private static void notifyFailure(Boolean closeOnSuccess, BaseCallback callback, Bundle extras) {
        if (closeOnSuccess) {
            ((BooleanTrueCallback) callback).onFailureTrue(extras);
        } else {
            ((BooleanFalseCallback) callback).onFailureFalse(extras);
        }
    }

    public interface BooleanTrueCallback extends BaseCallback {
        void onSuccessTrue(Bundle extras);

        void onFailureTrue(Bundle extras);
    }

    public interface BooleanFalseCallback extends BaseCallback {
        void onSuccessFalse(Bundle extras);

        void onFailureFalse(Bundle extras);
    }
}
