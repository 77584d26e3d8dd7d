/*
 * Fetches an expense list through ExpenseApi.listExpenses and delivers a parsed
 * ResponseExpensesList, the caller's Bundle and the raw body to an ExpenseListCallback.
 * fetchExpenseList sends the request only when HttpClients.shouldSendSession returns true, and
 * otherwise reports a BadRequestException synchronously. After enqueueing, the LoggingCallback
 * checks the status and parses the body, passing any HappyException to failureCall, and maps
 * transport failures to ConnectionServiceException.
 */
package network.expenses;

import android.os.Bundle;

import app.api2.ExpenseApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import base.ApiBase;
import base.BaseCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.response.ResponseExpensesList;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Response;
import retrofit2.Call;

public abstract class ExpenseListApi extends ApiBase {
    public interface ExpenseListCallback extends BaseCallback {
        /**
         * extras is returned as the same Bundle reference passed in, and jsonSent holds the
         * response body text, not the request.
         */
        void onExpenseListLoaded(ResponseExpensesList response, Bundle extras, String jsonSent);
    }

    public static void fetchExpenseList(final String reqBody, final Bundle extras,
                                      final ExpenseListCallback callback) {
        ExpenseApi service = HttpClients.getClient().create(ExpenseApi.class);

        boolean canCallService = HttpClients.shouldSendSession(true, reqBody);

        if (canCallService) {
            Call serviceCall = service.listExpenses(HttpClients.createJsonBody(reqBody));

            serviceCall.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {

                        ApiBase.checkResponseCode(response.code());

                        // Parsed with parseExpensesList, unlike the single-item fetches that use
                        // parseExpenseItem.
                        ResponseExpensesList responseExpenses = JsonResponseParser.parseExpensesList((String) response.body());

                        callback.onExpenseListLoaded(responseExpenses, extras, (String) response.body());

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
