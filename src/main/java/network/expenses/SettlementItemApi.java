/*
 * Sends a request through ExpenseApi.addSettlement and reports the reply, parsed as a
 * ResponseSettlementItem, to a SettlementItemCallback. fetchSettlementItem runs the session check
 * first; a false result produces an immediate BadRequestException and no request. On a response,
 * the status check and parseSettlementItem run in order, and a HappyException from either goes to
 * failureCall; a transport failure becomes a ConnectionServiceException.
 */
package network.expenses;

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

public abstract class SettlementItemApi extends ApiBase {
    public interface SettlementItemCallback extends BaseCallback {
        /**
         * Receives only the parsed settlement; this callback gets no extras or raw body.
         */
        void onSettlementItemLoaded(ResponseSettlementItem response);
    }

    public static void fetchSettlementItem(final String reqBody,
                                             final SettlementItemCallback callback) {
        ExpenseApi service = HttpClients.getClient().create(ExpenseApi.class);

        boolean canCallService = HttpClients.shouldSendSession(true, reqBody);

        if (canCallService) {
            Call serviceCall = service.addSettlement(HttpClients.createJsonBody(reqBody));

            serviceCall.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {

                        // Must precede the parse: an exception here prevents
                        // onSettlementItemLoaded from firing.
                        ApiBase.checkResponseCode(response.code());

                        ResponseSettlementItem responseExpenses = JsonResponseParser.parseSettlementItem((String) response.body());

                        callback.onSettlementItemLoaded(responseExpenses);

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
