/*
 * Loads a ticket list for a url, parsing the body with parseActionTickets, and reports to
 * TicketListCallback. Unlike the other loaders here, every failure goes to onTicketListError
 * instead of failureCall. That covers a missing session (BadRequestException), a status or parse
 * error (HappyException) and a transport failure (ConnectionServiceException). A success calls
 * onTicketListLoaded with the parsed list.
 */
package app.tickets2;

import app.api2.TicketApi;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.valtevel.woworker.dto.response.ResponseTicketItem;

import java.util.ArrayList;

public abstract class TicketListLoader extends ApiBase {
    
    public static void loadTicketList(final String url,
                                      final TicketListCallback callback) {
        
        final TicketApi api = HttpClients.getClient().create(TicketApi.class);
        
        final boolean hasValidSession = HttpClients.shouldSendSession(true, url);
        
        if (hasValidSession) {
            final Call call = api.getTicketList(HttpClients.createJsonBody(url));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        checkResponseCode(response.code());
                        
                        // parseActionTickets returns a raw ArrayList. Java accepts it for the
                        // ArrayList<ResponseTicketItem> parameter without checking its elements,
                        // so the parser's contents decide what the callback receives.
                        final ArrayList responseTicketList
                                = JsonResponseParser.parseActionTickets((String) response.body());
                        
                        callback.onTicketListLoaded(responseTicketList);
                    } catch (final HappyException exception) {
                        // Status and parse errors go to onTicketListError, so implementers handle
                        // list failures there instead of in failureCall.
                        callback.onTicketListError(exception);
                    }
                }
                
                @Override
                public void handleFailure(final Call call, final Throwable throwable) {
                    callback.onTicketListError(new ConnectionServiceException());
                }
            });
        } else {
            // Runs synchronously before loadTicketList returns, so the error callback can fire
            // while the caller is still inside this call.
            callback.onTicketListError(new BadRequestException());
        }
    }
    
    public interface TicketListCallback extends BaseCallback {
        
        void onTicketListError(final HappyException exception);
        
        void onTicketListLoaded(final ArrayList<ResponseTicketItem> ticketList);
    }
}
