/*
 * Sends a performConversion request with the session's auth header and parses the reply into a
 * BaseDto for a DtoCallback. The session check runs first. On failure it calls failureCall with a
 * BadRequestException synchronously and sends nothing. Otherwise the request is enqueued, and the
 * outcome arrives later through handleSuccess or handleFailure.
 */
package app.awards.service;

import com.valtevel.woworker.dto.BaseDto;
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

public abstract class AwardsDtoService extends ApiBase {
    public static void loadAwardsDto(final String sessionToken, final DtoCallback callback) {
        // The service proxy is built even when the session check below rejects the call.
        AwardsApi service = HttpClients.getClient().create(AwardsApi.class);
        if (HttpClients.isSessionValid(true, sessionToken)) {
            service.performConversion(HttpClients.authHeader(sessionToken))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable e) {
                        // The original Throwable is dropped, so only a ConnectionServiceException
                        // reaches the callback.
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            // A rejected status throws HappyException before parsing, which skips
                            // onDtoLoaded.
                            ApiBase.checkResponseCode(response.code());
                            // Unlike the other award services here, this one passes only the
                            // parsed object and not the raw body string. Only HappyException is
                            // caught, so other runtime errors from the cast or the parser do not
                            // reach failureCall.
                            BaseDto resp = JsonResponseParser.parseBaseDto((String) response.body());
                            callback.onDtoLoaded(resp);
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }
                    }
                });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface DtoCallback extends BaseCallback {
        void onDtoLoaded(BaseDto resp);
    }
}
