/*
 * Fetches cost centers: fetchCostcenter sends the monthYear string as the JSON body of
 * ExpenseApi.getCostCenters and delivers a parsed ResponseExpenseCostcenter to an
 * ExpenseCostcenterCallback. The session check runs first; when it returns false, the callback
 * receives a BadRequestException synchronously and no call is made. Otherwise the reply is handled
 * asynchronously in the enqueued LoggingCallback.
 */
package network.expenses;

import app.api2.ExpenseApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import base.ApiBase;
import base.BaseCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.response.ResponseExpenseCostcenter;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Response;
import retrofit2.Call;

public abstract class ExpenseCostcenterApi extends ApiBase {
    public interface ExpenseCostcenterCallback extends BaseCallback {
        void onCostcenterLoaded(ResponseExpenseCostcenter responseExpenses);
    }

    public static void fetchCostcenter(final String monthYear, final ExpenseCostcenterCallback callback) {
        ExpenseApi service = HttpClients.getClient().create(ExpenseApi.class);

        // monthYear is both the argument of the session check and the whole request body; no other
        // fields are added here.
        boolean canCallService = HttpClients.shouldSendSession(true, monthYear);

        if (canCallService) {
            Call serviceCall = service.getCostCenters(HttpClients.createJsonBody(monthYear));

            serviceCall.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // Any HappyException from the status check or from parseExpenseCostcenter
                        // goes to failureCall instead of onCostcenterLoaded.
                        ApiBase.checkResponseCode(response.code());

                        ResponseExpenseCostcenter responseExpenses = JsonResponseParser.parseExpenseCostcenter((String) response.body());

                        callback.onCostcenterLoaded(responseExpenses);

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
