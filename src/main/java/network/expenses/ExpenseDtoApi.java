/*
 * Sends a request through ExpenseApi.removeExpense and reports the server's generic BaseDto reply
 * to an ExpenseDtoCallback. The order is: session check, enqueue, then on success a status check
 * and a parse before the callback fires. A failed session check yields a BadRequestException with
 * no request sent, and a transport failure yields a ConnectionServiceException.
 */
package network.expenses;

import app.api2.ExpenseApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import base.ApiBase;
import base.BaseCallback;
import app.util3.JsonResponseParser;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Response;
import retrofit2.Call;

public abstract class ExpenseDtoApi extends ApiBase {
    public interface ExpenseDtoCallback extends BaseCallback {
        /**
         * Only the parsed BaseDto is delivered; unlike the fetches that take a Bundle, no extras
         * or raw body come back.
         */
        void onExpenseDtoLoaded(BaseDto response);
    }

    public static void fetchExpenseDto(final String reqBody, final ExpenseDtoCallback callback) {
        ExpenseApi service = HttpClients.getClient().create(ExpenseApi.class);

        boolean canCallService = HttpClients.shouldSendSession(true, reqBody);

        if (canCallService) {
            Call serviceCall = service.removeExpense(HttpClients.createJsonBody(reqBody));

            serviceCall.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {

                        ApiBase.checkResponseCode(response.code());

                        // The reply is parsed as a plain BaseDto, so only BaseDto content reaches
                        // the caller.
                        BaseDto responseDto = JsonResponseParser.parseBaseDto((String) response.body());

                        callback.onExpenseDtoLoaded(responseDto);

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
