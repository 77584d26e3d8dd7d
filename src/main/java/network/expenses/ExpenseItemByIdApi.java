/*
 * Sends a request through ExpenseApi.performExpenseManagerAction and returns the reply parsed as a
 * ResponseExpenseItem, the same parser used by the other expense-item fetches.
 * fetchExpenseItemById gates the call on HttpClients.shouldSendSession; a false result produces a
 * BadRequestException immediately and no request. Once the call is enqueued, success goes through
 * a status check and the parse to onExpenseItemByIdLoaded, and any transport failure becomes a
 * ConnectionServiceException.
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

public abstract class ExpenseItemByIdApi extends ApiBase {
    public interface ExpenseItemByIdCallback extends BaseCallback {
        /**
         * extras is returned untouched as the same reference, and jsonSent is the response body
         * text, so a caller can keep the raw reply alongside the parsed item.
         */
        void onExpenseItemByIdLoaded(ResponseExpenseItem response, Bundle extras, String jsonSent);
    }

    public static void fetchExpenseItemById(final String reqBody, final Bundle extras,
                                            final ExpenseItemByIdCallback callback) {
        ExpenseApi service = HttpClients.getClient().create(ExpenseApi.class);

        boolean canCallService = HttpClients.shouldSendSession(true, reqBody);

        if (canCallService) {
            Call serviceCall = service.performExpenseManagerAction(HttpClients.createJsonBody(reqBody));

            serviceCall.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {

                        // A HappyException thrown here or by the parse is caught below, and the
                        // item callback is skipped.
                        ApiBase.checkResponseCode(response.code());

                        ResponseExpenseItem responseExpenses = JsonResponseParser.parseExpenseItem((String) response.body());

                        callback.onExpenseItemByIdLoaded(responseExpenses, extras, (String) response.body());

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
