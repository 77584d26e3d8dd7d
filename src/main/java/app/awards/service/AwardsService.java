/*
 * Fetches awards with getAwards using the session's auth header, checks the status, and parses the
 * string body into ResponseAwards. The result goes to an AwardsCallback together with the raw
 * JSON. If the session check fails, failureCall receives a BadRequestException immediately on the
 * calling thread and no request is made. A transport error becomes a ConnectionServiceException.
 */
package app.awards.service;

import com.valtevel.woworker.dto.response.ResponseAwards;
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

public abstract class AwardsService extends ApiBase {
    public static void loadAwards(final String sessionToken, final AwardsCallback callback) {
        AwardsApi service = HttpClients.getClient().create(AwardsApi.class);
        // This is the only gate before the network call. If it returns false, the request is never
        // built.
        if (HttpClients.isSessionValid(true, sessionToken)) {
            service.getAwards(HttpClients.authHeader(sessionToken))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable e) {
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            // A status rejected by checkResponseCode throws HappyException, which
                            // skips parsing and goes to failureCall.
                            ApiBase.checkResponseCode(response.code());
                            // The body is assumed to be a String. Only HappyException is caught,
                            // so a failed cast or another runtime exception from the parser does
                            // not reach the callback.
                            ResponseAwards resp = JsonResponseParser.parseAwards((String) response.body());
                            // response.body() is read again to hand over the unparsed JSON next to
                            // the parsed object.
                            callback.onAwardsLoaded(resp, (String) response.body());
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }
                    }
                });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface AwardsCallback extends BaseCallback {
        void onAwardsLoaded(ResponseAwards resp, String rawResponse);
    }
}
