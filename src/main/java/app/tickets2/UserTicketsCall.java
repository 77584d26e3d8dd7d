/*
 * Requests a ticket list through getUserTickets and delivers the parsed result, the caller's
 * extras and the raw JSON to a callback. The flow is URL check, queued request, status check,
 * parse, callback; a step that fails reports through failureCall with BadRequestException, the
 * thrown HappyException, or ConnectionServiceException.
 */
package app.tickets2;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseUserTickets;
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

public abstract class UserTicketsCall extends ApiBase {

    public interface UserTicketsCallback extends BaseCallback {
        /**
         * extras and json come back unchanged: the Bundle given to loadUserTickets and the body
         * text that was parsed into tickets.
         */
        void onUserTickets(ResponseUserTickets tickets, Bundle extras, String json);
    }

    public static void loadUserTickets(String url, final Bundle extras, final UserTicketsCallback callback) {

        // The API proxy is built before the URL check, so it is created even when the request is
        // then refused.
        TicketApi ticketApi = HttpClients.getInstance().create(TicketApi.class);

        if(HttpClients.isValid(true, url)) {

            Call call = ticketApi.getUserTickets(HttpClients.prepareUrl(url));
            call.enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call call, Response response) {

                    try {
                        // Throws when the status code reports an error
                        validate(response.code());
                        ResponseUserTickets tickets = JsonResponseParser.parseUserTickets((String)response.body());
                        callback.onUserTickets(tickets, extras, (String)response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable error) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
