/*
 * Posts a manager's decision on a settlement through performSettlementManagerAction on the shared
 * Retrofit client and answers through SettlementStatusCallback. Its onApproveSuccess is the one
 * success path, whatever action the body carries.
 */
package network;

import android.os.Bundle;

import app.api2.ExpenseApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import base.ApiBase;
import base.BaseCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.response.ResponseSettlementItem;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Response;
import retrofit2.Call;

/**
 * Sends a manager's action on a settlement (approve or reject, with its reason) and returns the
 * updated settlement with the extras and raw JSON.
 */
public abstract class SettlementStatusApi extends ApiBase {
    public interface SettlementStatusCallback extends BaseCallback {
        void onApproveSuccess(ResponseSettlementItem response,
                      Bundle extras, String jsonSent);
    }

    public static void changeSettlementStatus(final String reqBody, final Bundle extras,
                                              final SettlementStatusCallback callback) {
        ExpenseApi service = HttpClients.getClient().create(ExpenseApi.class);

        // shouldSendSession is given true and the body. Only when it returns true is the call
        // enqueued; otherwise the else branch fails with BadRequestException before any network
        // use.
        boolean canCallService = HttpClients.shouldSendSession(true, reqBody);

        if (canCallService) {
            Call serviceCall = service.performSettlementManagerAction(HttpClients.createJsonBody(reqBody));

            serviceCall.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {

                        ApiBase.checkResponseCode(response.code());

                        // Parsing uses parseSettlementItem, the same parser as the owner action,
                        // and runs only after checkResponseCode returns without throwing.
                        ResponseSettlementItem responseExpenses = JsonResponseParser.parseSettlementItem((String) response.body());

                        callback.onApproveSuccess(responseExpenses, extras, (String) response.body());

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable t) {
                    // The handler reports only that the connection failed, and the cause in t is
                    // dropped. No failure path returns the extras.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
