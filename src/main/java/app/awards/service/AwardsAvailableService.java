/*
 * Requests listAvailableAwards with the session's auth header, checks the status and parses the
 * string body through JsonResponseParser. The result goes to an AwardsAvailableCallback, together
 * with the caller's Bundle and the raw body. An invalid session short-circuits into failureCall
 * with a BadRequestException, on the caller's thread and without any request. Transport failures
 * arrive as a ConnectionServiceException.
 */
package app.awards.service;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseAwardsAvailable;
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

public abstract class AwardsAvailableService extends ApiBase {
    /**
     * The request never reads or sends extras. The Bundle is only handed back unchanged to
     * onAwardsAvailable.
     */
    public static void loadAwardsAvailable(final String sessionToken, final Bundle extras, final AwardsAvailableCallback callback) {
        AwardsApi service = HttpClients.getClient().create(AwardsApi.class);
        if (HttpClients.isSessionValid(true, sessionToken)) {
            service.listAvailableAwards(HttpClients.authHeader(sessionToken))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable e) {
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            // The status is checked before parsing, so an error response body is
                            // never parsed as awards data.
                            ApiBase.checkResponseCode(response.code());
                            // The body is cast to String, which assumes the client returns string
                            // bodies. Only HappyException is caught, so any other runtime
                            // exception from the cast or the parser does not reach failureCall.
                            ResponseAwardsAvailable resp = JsonResponseParser.parseAwardsAvailable((String) response.body());
                            // response.body() is read a second time to pass the unparsed JSON, so
                            // callers get both the parsed and the raw form.
                            callback.onAwardsAvailable(resp, extras, (String) response.body());
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }
                    }
                });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface AwardsAvailableCallback extends BaseCallback {
        void onAwardsAvailable(ResponseAwardsAvailable resp, Bundle extras, String rawResponse);
    }
}
