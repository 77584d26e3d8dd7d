/*
 * Requests getAwardTypes with the session's auth header, checks the status and parses the string
 * body into ResponseAwardsCategories. The result goes to an AwardsCategoriesCallback along with
 * the caller's Bundle and the raw JSON. If the session check fails, failureCall receives a
 * BadRequestException synchronously and nothing is sent. Transport errors become a
 * ConnectionServiceException.
 */
package app.awards.service;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseAwardsCategories;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.util3.JsonResponseParser;

import app.network2.HttpClients;
import app.network2.LoggingCallback;

import app.api2.AwardsApi;

import base.ApiBase;
import base.BaseCallback;

public abstract class AwardsCategoriesService extends ApiBase {
    /**
     * extras is not used to build the request. It is returned untouched to
     * onAwardsCategoriesLoaded.
     */
    public static void loadAwardsCategories(final String sessionToken, final Bundle extras, final AwardsCategoriesCallback callback) {
        AwardsApi service = HttpClients.getClient().create(AwardsApi.class);
        if (HttpClients.isSessionValid(true, sessionToken)) {
            service.getAwardTypes(HttpClients.authHeader(sessionToken))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable e) {
                        // The cause is not forwarded. Callers can only tell that the connection
                        // failed.
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            // The status check comes first, so a rejected response skips parsing
                            // and reports its HappyException to failureCall.
                            ApiBase.checkResponseCode(response.code());
                            // Only HappyException is caught here. A ClassCastException from the
                            // String cast, or another runtime exception from the parser, escapes
                            // handleSuccess instead of reaching the callback.
                            ResponseAwardsCategories resp = JsonResponseParser.parseAwardsCategories((String) response.body());
                            callback.onAwardsCategoriesLoaded(resp, extras, (String) response.body());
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
     * The callback receives the parsed categories, the caller's Bundle and the raw body string.
     * Failures come through BaseCallback.failureCall.
     */
    public interface AwardsCategoriesCallback extends BaseCallback {
        void onAwardsCategoriesLoaded(ResponseAwardsCategories resp, Bundle extras, String rawResponse);
    }
}
