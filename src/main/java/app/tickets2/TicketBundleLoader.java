/*
 * Loads a ticket bundle for a url and returns it as a ResponseTicketItem through
 * TicketBundleCallback, together with the caller's extras. The response is read by
 * parseTicketItem, the same parser several sibling loaders use. Here, however, the raw JSON text
 * is not passed on. A false session check short-circuits to BadRequestException without a request.
 * Otherwise the enqueued call checks the status, parses, and calls onTicketBundle, or sends a
 * HappyException or ConnectionServiceException to failureCall.
 */
package app.tickets2;

import android.os.Bundle;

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

public abstract class TicketBundleLoader extends ApiBase {
    
    public static void loadTicketBundle(final String url,
                                        final Bundle extras,
                                        final TicketBundleCallback callback) {
        
        final TicketApi api = HttpClients.getClient().create(TicketApi.class);
        
        final boolean hasValidSession = HttpClients.shouldSendSession(true, url);
        
        if (hasValidSession) {
            final Call call = api.getTicketBundle(HttpClients.createJsonBody(url));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        // Must precede parsing. A HappyException from here or from parseTicketItem
                        // is caught below and sent to failureCall.
                        checkResponseCode(response.code());
                        
                        final ResponseTicketItem ticketItem =
                                JsonResponseParser.parseTicketItem((String) response.body());
                        
                        callback.onTicketBundle(ticketItem, extras);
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
    
    public interface TicketBundleCallback extends BaseCallback {
        
        /**
         * extras is the Bundle passed to loadTicketBundle, returned as the same reference.
         */
        void onTicketBundle(final ResponseTicketItem ticketItem, final Bundle extras);
    }
}
