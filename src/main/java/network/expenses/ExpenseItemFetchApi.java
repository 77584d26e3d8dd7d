/*
 * Sends a request through ExpenseApi.addExpense and reports the reply, parsed as a
 * ResponseExpenseItem, to an ExpenseItemFetchCallback. fetchExpenseItemSummary first calls
 * HttpClients.shouldSendSession; a false result gives a synchronous BadRequestException and no
 * request. On success the status is checked before parsing, and a HappyException from either step
 * goes to failureCall; a network failure becomes a ConnectionServiceException.
 */
package network.expenses;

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

public abstract class ExpenseItemFetchApi extends ApiBase {
    public interface ExpenseItemFetchCallback extends BaseCallback {
        /**
         * Only the parsed item is delivered; neither extras nor the raw body are passed back.
         */
        void onExpenseItemSummaryLoaded(ResponseExpenseItem response);
    }

    public static void fetchExpenseItemSummary(final String reqBody,
                                             final ExpenseItemFetchCallback callback) {
        ExpenseApi service = HttpClients.getClient().create(ExpenseApi.class);

        boolean canCallService = HttpClients.shouldSendSession(true, reqBody);

        if (canCallService) {
            Call serviceCall = service.addExpense(HttpClients.createJsonBody(reqBody));

            serviceCall.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {

                        // If this throws, the parse and onExpenseItemSummaryLoaded are both
                        // skipped.
                        ApiBase.checkResponseCode(response.code());

                        ResponseExpenseItem responseExpenses = JsonResponseParser.parseExpenseItem((String) response.body());

                        callback.onExpenseItemSummaryLoaded(responseExpenses);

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
