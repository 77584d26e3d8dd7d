/*
 * Loads a settlement through ExpenseApi.getSettlement and hands the parsed ResponseSettlementItem,
 * the caller's Bundle and the raw body text to a SettlementItemDetailCallback.
 * fetchSettlementItemDetail sends nothing when HttpClients.shouldSendSession returns false and
 * reports a BadRequestException synchronously instead. Otherwise the reply arrives asynchronously:
 * the status is checked, the body is parsed with the same parser SettlementItemApi uses, and
 * errors are routed to failureCall as HappyException or ConnectionServiceException.
 */
package network.expenses;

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

public abstract class SettlementItemDetailApi extends ApiBase {
    public interface SettlementItemDetailCallback extends BaseCallback {
        /**
         * extras is the same Bundle passed to fetchSettlementItemDetail, unread in between;
         * jsonSent is the response body string.
         */
        void onSettlementItemDetailLoaded(ResponseSettlementItem response,
                                          Bundle extras, String jsonSent);
    }

    public static void fetchSettlementItemDetail(final String reqBody, final Bundle extras,
                                              final SettlementItemDetailCallback callback) {
        ExpenseApi service = HttpClients.getClient().create(ExpenseApi.class);

        boolean canCallService = HttpClients.shouldSendSession(true, reqBody);

        if (canCallService) {
            Call serviceCall = service.getSettlement(HttpClients.createJsonBody(reqBody));

            serviceCall.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {

                        ApiBase.checkResponseCode(response.code());

                        ResponseSettlementItem responseExpenses = JsonResponseParser.parseSettlementItem((String) response.body());

                        callback.onSettlementItemDetailLoaded(responseExpenses, extras, (String) response.body());

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable t) {
                    // The Throwable is discarded, so every network failure reaches the caller as
                    // the same exception type.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
