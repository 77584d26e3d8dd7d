/*
 * Loads a ticket together with its text for a url. It hands TicketTextCallback the parsed
 * ResponseTicketItem and the raw JSON body it came from. The session check gates the request: on
 * failure BadRequestException is reported at once and no call is enqueued. On a response the
 * status code is checked first, then the String body is parsed with parseTicketItem and passed on
 * with its text. HappyException and ConnectionServiceException both reach the caller through
 * failureCall.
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

public abstract class TicketWithTextLoader extends ApiBase {
    
    public static void loadTicketWithText(final String url,
                                          final TicketTextCallback callback) {
        
        final TicketApi api = HttpClients.getClient().create(TicketApi.class);
        
        final boolean hasValidSession = HttpClients.shouldSendSession(true, url);
        
        if (hasValidSession) {
            final Call call = api.getTicketWithText(HttpClients.createJsonBody(url));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        // A HappyException from this check skips parsing and goes to failureCall.
                        checkResponseCode(response.code());
                        
                        final ResponseTicketItem ticketItem = JsonResponseParser.parseTicketItem((String) response.body());
                        
                        // Passing the raw body lets the caller use fields the parsed item may not
                        // expose.
                        callback.onTicketText(ticketItem, (String) response.body());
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
    
    public interface TicketTextCallback extends BaseCallback {
        
        void onTicketText(final ResponseTicketItem ticketItem, final String jsonStr);
    }
}
