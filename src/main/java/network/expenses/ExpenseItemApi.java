/*
 * Loads an expense through ExpenseApi.getExpense and hands the parsed ResponseExpenseItem, the
 * caller's Bundle and the raw body text to an ExpenseItemCallback. fetchExpenseItem sends the
 * request only when HttpClients.shouldSendSession returns true, and otherwise reports a
 * BadRequestException synchronously. Errors from the status check or the parse reach failureCall
 * as HappyException, and network failures as ConnectionServiceException.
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

public abstract class ExpenseItemApi extends ApiBase {
    public interface ExpenseItemCallback extends BaseCallback {
        /**
         * jsonSent carries the response body string as received, and extras is the same object
         * that was passed to fetchExpenseItem.
         */
        void onExpenseItemLoaded(ResponseExpenseItem response, Bundle extras, String jsonSent);
    }

    public static void fetchExpenseItem(final String reqBody, final Bundle extras,
                                         final ExpenseItemCallback callback) {
        ExpenseApi service = HttpClients.getClient().create(ExpenseApi.class);

        boolean canCallService = HttpClients.shouldSendSession(true, reqBody);

        if (canCallService) {
            Call serviceCall = service.getExpense(HttpClients.createJsonBody(reqBody));

            serviceCall.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {

                        // Runs before parsing, so an exception from the status check stops the
                        // body from being parsed or delivered.
                        ApiBase.checkResponseCode(response.code());

                        ResponseExpenseItem responseExpenses = JsonResponseParser.parseExpenseItem((String) response.body());

                        callback.onExpenseItemLoaded(responseExpenses, extras, (String) response.body());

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
