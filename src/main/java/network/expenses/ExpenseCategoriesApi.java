/*
 * Requests expense categories through ExpenseApi.getResume and reports the parsed result to an
 * ExpenseCategoriesCallback. fetchExpenseCategories first asks HttpClients.shouldSendSession
 * whether the call may go out; if it returns false, the callback gets a BadRequestException at
 * once and nothing is sent. Otherwise the request body is wrapped as JSON and enqueued, and the
 * outcome arrives later through one of the two LoggingCallback hooks.
 */
package network.expenses;

import android.os.Bundle;

import app.api2.ExpenseApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import base.ApiBase;
import base.BaseCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.response.ResponseExpensesCategories;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Response;
import retrofit2.Call;

public abstract class ExpenseCategoriesApi extends ApiBase {
    public interface ExpenseCategoriesCallback extends BaseCallback {
        /**
         * extras is never read by the fetch; the same Bundle reference comes back here, and
         * jsonSent receives the raw response body text.
         */
        void onCategoriesLoaded(ResponseExpensesCategories expense, Bundle extras,
                                String jsonSent);
    }

    public static void fetchExpenseCategories(final String reqBody, final Bundle extras,
                                              final ExpenseCategoriesCallback callback) {
        ExpenseApi service = HttpClients.getClient().create(ExpenseApi.class);

        boolean canCallService = HttpClients.shouldSendSession(true, reqBody);

        if (canCallService) {
            Call serviceCall = service.getResume(HttpClients.createJsonBody(reqBody));

            serviceCall.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // The status check runs before parsing; a HappyException from either step
                        // skips onCategoriesLoaded and goes to failureCall.
                        ApiBase.checkResponseCode(response.code());

                        ResponseExpensesCategories responseExpenses = JsonResponseParser.parseExpensesCategories((String) response.body());

                        callback.onCategoriesLoaded(responseExpenses, extras, (String) response.body());

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable t) {
                    // The Throwable is not passed on, so callers see only a
                    // ConnectionServiceException for any transport failure.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
