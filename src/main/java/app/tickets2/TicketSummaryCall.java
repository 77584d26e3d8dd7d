/*
 * Fetches ticket types from the ticket API and reports them as a summary, along with the caller's
 * extras and the raw JSON body. loadTicketSummary rejects a URL that HttpClients.isValid refuses,
 * and otherwise queues getTicketTypes; the success handler checks the status, parses with
 * parseTypeTickets and calls onTicketSummary, while errors go to failureCall.
 */
package app.tickets2;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseTicketTypes;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import base.ApiBase;
import base.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import app.util3.JsonResponseParser;

import app.network2.HttpClients;
import app.network2.LoggingCallback;

import app.api2.TicketApi;

public abstract class TicketSummaryCall extends ApiBase {

    public interface TicketSummaryCallback extends BaseCallback {
        /**
         * summary is the parsed ticket types; extras is whatever Bundle the caller passed to
         * loadTicketSummary, null included, returned as is.
         */
        void onTicketSummary(ResponseTicketTypes summary, Bundle extras, String json);
    }

    public static void loadTicketSummary(String url, final Bundle extras, final TicketSummaryCallback callback) {

        TicketApi ticketApi = HttpClients.getInstance().create(TicketApi.class);

        if(HttpClients.isValid(true, url)) {

            Call call = ticketApi.getTicketTypes(HttpClients.prepareUrl(url));
            call.enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call call, Response response) {

                    try {
                        // Throws when the status code reports an error
                        validate(response.code());
                        ResponseTicketTypes summary = JsonResponseParser.parseTypeTickets((String)response.body());
                        callback.onTicketSummary(summary, extras, (String)response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable error) {
                    // Every transport failure collapses into one ConnectionServiceException,
                    // without the original error.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // No request is sent in this branch; the failure is reported before loadTicketSummary
            // returns.
            callback.failureCall(new BadRequestException());
        }
    }
}
