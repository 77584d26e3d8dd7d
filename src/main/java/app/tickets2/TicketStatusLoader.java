/*
 * Loads ticket status for a url and returns the parsed ResponseTicketItem with its raw JSON text
 * through TicketStatusCallback. No caller Bundle is involved. If HttpClients.shouldSendSession
 * rejects the url, BadRequestException goes to failureCall immediately. Otherwise the enqueued
 * call checks the status code, parses the body with parseTicketItem and calls onTicketStatus. Any
 * HappyException from checking or parsing, and any transport failure, end in failureCall.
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
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

public abstract class TicketStatusLoader extends ApiBase {
    
    public static void loadTicketStatus(final String url,
                                        final TicketStatusCallback callback) {
        
        final TicketApi api = HttpClients.getClient().create(TicketApi.class);
        
        final boolean hasValidSession = HttpClients.shouldSendSession(true, url);
        
        if (hasValidSession) {
            final Call call = api.getTicketStatus(HttpClients.createJsonBody(url));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        // Done before parsing. A HappyException from here is caught below.
                        checkResponseCode(response.code());
                        
                        final ResponseTicketItem ticketItem = JsonResponseParser.parseTicketItem((String) response.body());
                        
                        callback.onTicketStatus(ticketItem, (String) response.body());
                    } catch (final HappyException exception) {
                        callback.failureCall(exception);
                    }
                }
                
                @Override
                public void handleFailure(final Call call, final Throwable throwable) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
    
    public interface TicketStatusCallback extends BaseCallback {
        
        /**
         * jsonStrResponse is the exact body text that produced ticketItem.
         */
        void onTicketStatus(final ResponseTicketItem ticketItem, final String jsonStrResponse);
    }
}
