/*
 * Sends a request through ExpenseApi.performExpenseUserAction and delivers the reply, parsed as a
 * ResponseExpenseItem, to an ExpenseItemDetailCallback together with the caller's Bundle and the
 * raw body. fetchExpenseItemDetail sends nothing when HttpClients.shouldSendSession returns false
 * and instead reports a BadRequestException synchronously. Otherwise the enqueued LoggingCallback
 * checks the status, parses the body and calls back, routing a HappyException or a transport
 * failure to failureCall.
 */
package network.expenses;

import android.os.Bundle;

import app.api2.ExpenseApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import base.ApiBase;
import base.BaseCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.response.ResponseExpenseItem;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Response;
import retrofit2.Call;

public abstract class ExpenseItemDetailApi extends ApiBase {
    public interface ExpenseItemDetailCallback extends BaseCallback {
        /**
         * The same Bundle object given to fetchExpenseItemDetail comes back as extras; jsonSent is
         * the unparsed response body.
         */
        void onExpenseItemDetailLoaded(ResponseExpenseItem response, Bundle extras, String jsonSent);
    }

    public static void fetchExpenseItemDetail(final String reqBody, final Bundle extras,
                                              final ExpenseItemDetailCallback callback) {
        ExpenseApi service = HttpClients.getClient().create(ExpenseApi.class);

        boolean canCallService = HttpClients.shouldSendSession(true, reqBody);

        if (canCallService) {
            Call serviceCall = service.performExpenseUserAction(HttpClients.createJsonBody(reqBody));

            serviceCall.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        ApiBase.checkResponseCode(response.code());

                        ResponseExpenseItem responseExpenses = JsonResponseParser.parseExpenseItem((String) response.body());

                        callback.onExpenseItemDetailLoaded(responseExpenses, extras, (String) response.body());

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable t) {
                    // Transport errors are reported as a new ConnectionServiceException, and the
                    // original Throwable is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
