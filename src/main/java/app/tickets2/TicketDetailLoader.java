/*
 * Loads ticket detail for a url and hands back both the parsed ResponseTicketItem and its raw JSON
 * text through TicketDetailCallback. No caller Bundle is carried, so the callback gets only the
 * item and the string. The session check runs first. When it fails, failureCall receives
 * BadRequestException synchronously and no network call happens. Otherwise the enqueued call
 * validates the status code before parsing. It reports HappyException or
 * ConnectionServiceException through failureCall.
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

public abstract class TicketDetailLoader extends ApiBase {
    
    public static void loadTicketDetail(final String url,
                                        final TicketDetailCallback callback) {
        
        final TicketApi api = HttpClients.getClient().create(TicketApi.class);
        
        final boolean hasValidSession = HttpClients.shouldSendSession(true, url);
        
        if (hasValidSession) {
            final Call call = api.getTicketDetail(HttpClients.createJsonBody(url));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        // If this throws a HappyException, parsing is skipped and the error goes
                        // to failureCall.
                        checkResponseCode(response.code());
                        
                        final ResponseTicketItem ticketItem = JsonResponseParser.parseTicketItem((String) response.body());
                        
                        // The body is cast again for jsonStr, so the callback receives exactly the
                        // text that was parsed.
                        callback.onTicketDetailWithText(ticketItem, (String) response.body());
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
    
    public interface TicketDetailCallback extends BaseCallback {
        
        void onTicketDetailWithText(final ResponseTicketItem ticketItem, final String jsonStr);
    }
}
