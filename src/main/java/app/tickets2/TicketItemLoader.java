/*
 * Loads a single ticket item for a url and delivers only the parsed ResponseTicketItem through
 * TicketItemCallback, with neither extras nor raw JSON. A false session check reports
 * BadRequestException before any request. Otherwise the call is enqueued, and its success handler
 * checks the status code, then parses the String body with parseTicketItem. A HappyException from
 * either step goes to failureCall. A transport failure arrives there as
 * ConnectionServiceException.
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

public abstract class TicketItemLoader extends ApiBase {
    
    public static void loadTicketItem(final String url,
                                      final TicketItemCallback callback) {
        
        final TicketApi api = HttpClients.getClient().create(TicketApi.class);
        
        final boolean hasValidSession = HttpClients.shouldSendSession(true, url);
        
        if (hasValidSession) {
            final Call call = api.getTicketItem(HttpClients.createJsonBody(url));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        // Status is validated first. A HappyException from here skips parsing.
                        checkResponseCode(response.code());
                        
                        final ResponseTicketItem ticketItem = JsonResponseParser.parseTicketItem((String) response.body());
                        
                        callback.onTicketItem(ticketItem);
                    } catch (final HappyException exception) {
                        callback.failureCall(exception);
                    }
                }
                
                @Override
                public void handleFailure(final Call call, final Throwable throwable) {
                    // The original throwable is not forwarded, only a fresh
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
    
    public interface TicketItemCallback extends BaseCallback {
        
        void onTicketItem(final ResponseTicketItem ticketItem);
    }
}
