/*
 * Sends an authenticated assignAward request and reports the outcome through an AwardCallback.
 * When the session check passes, the request is queued asynchronously with Retrofit's enqueue. The
 * outcome then reaches onSuccess or failureCall from the LoggingCallback hooks. When the check
 * fails, failureCall receives a BadRequestException at once on the caller's thread, and no request
 * is sent.
 */
package app.awards.service;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.network2.HttpClients;
import app.network2.LoggingCallback;

import app.api2.AwardsApi;

import base.ApiBase;
import base.BaseCallback;

public abstract class AwardsAckService extends ApiBase {
    public static void acknowledgeAward(final String sessionToken, final AwardCallback callback) {
        // The Retrofit proxy is created before the session check, even on the path that never uses
        // it.
        AwardsApi service = HttpClients.getClient().create(AwardsApi.class);
        if (HttpClients.isSessionValid(true, sessionToken)) {
            service.assignAward(HttpClients.authHeader(sessionToken))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable e) {
                        // The original Throwable is dropped here. The callback sees only a new
                        // ConnectionServiceException.
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            // If checkResponseCode throws HappyException for the status, onSuccess
                            // is skipped and the exception goes to failureCall. The response body
                            // is never read.
                            ApiBase.checkResponseCode(response.code());
                            callback.onSuccess();
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }
                    }
                });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    /**
     * The failure path, failureCall, comes from BaseCallback.
     */
    public interface AwardCallback extends BaseCallback {
        void onSuccess();
    }
}
