/*
 * Fetches the field definitions used for an action ticket and delivers them asynchronously through
 * a callback. The single static method checks the URL, queues the request, and routes each outcome
 * to the callback: parsed fields on success, failureCall otherwise. The ticket and the create flag
 * are never sent; they are only handed back with the result.
 */
package app.tickets2;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.dto.response.ResponseGenericFields;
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

public abstract class ActionTicketFieldsCall extends ApiBase {

    public interface ActionTicketFieldsCallback extends BaseCallback {
        void onActionTicketFields(ResponseGenericFields genericFields, ActionTicket actionTicket, boolean callCreate);
    }

    public static void loadActionTicketFields(String url, final ActionTicket actionTicket,
                                              final boolean callCreate, final ActionTicketFieldsCallback callback) {

        TicketApi ticketApi = HttpClients.getInstance().create(TicketApi.class);

        // A rejected URL fails at once, before any request is made, with BadRequestException.
        if(HttpClients.isValid(true, url)) {

            Call call = ticketApi.getActionTicketFields(HttpClients.prepareUrl(url));
            call.enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call call, Response response) {

                    try {
                        // Throws when the status code reports an error
                        validate(response.code());
                        // The raw Call yields the body as Object, hence the cast to the String the
                        // parser expects; a HappyException from the status check or the parse goes
                        // to failureCall.
                        ResponseGenericFields genericFields = JsonResponseParser.parseGenericFields((String)response.body());
                        callback.onActionTicketFields(genericFields, actionTicket, callCreate);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable error) {
                    // The cause is dropped, so any transport failure reaches the caller as a bare
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
