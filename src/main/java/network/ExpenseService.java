/*
 * Posts a JSON request for the settlements list through the shared Retrofit client and answers
 * through Callback, either with the parsed list or with failureCall. A local check decides first
 * whether any call is made at all.
 */
package network;

import android.os.Bundle;

import app.api2.ExpenseApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import base.ApiBase;
import base.BaseCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.response.ResponseSettlementList;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Response;
import retrofit2.Call;

/**
 * Requests the settlements list (of a type, with an optional filter) and returns it with the
 * extras and raw JSON.
 */
public abstract class ExpenseService extends ApiBase {
    public interface Callback extends BaseCallback {
        void onSuccess(ResponseSettlementList response,
                      Bundle extras, String jsonSent);
    }

    public static void request(final String reqBody, final Bundle extras,
                                              final Callback callback) {
        ExpenseApi service = HttpClients.getClient().create(ExpenseApi.class);

        // If this gate refuses, no request is made and the caller gets a BadRequestException at
        // once, on the calling thread.
        boolean canCallService = HttpClients.shouldSendSession(true, reqBody);

        if (canCallService) {
            Call serviceCall = service.listSettlements(HttpClients.createJsonBody(reqBody));

            // The call runs asynchronously, so request returns before either handler runs.
            serviceCall.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {

                        ApiBase.checkResponseCode(response.code());

                        // The body is cast to String, so the client must deliver string bodies.
                        // Any other type throws a ClassCastException, which the HappyException
                        // catch does not catch.
                        ResponseSettlementList responseExpenses = JsonResponseParser.parseSettlementList((String) response.body());

                        callback.onSuccess(responseExpenses, extras, (String) response.body());

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
