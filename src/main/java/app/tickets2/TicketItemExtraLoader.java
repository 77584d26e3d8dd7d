/*
 * Loads extra ticket item data for a url and returns the parsed ResponseTicketItem through
 * TicketItemExtraCallback. The caller's extras Bundle and the raw JSON body come back with it.
 * Only when HttpClients.shouldSendSession approves the url is a request enqueued. Otherwise
 * BadRequestException is reported immediately. On a response the status is checked, the String
 * body is parsed with parseTicketItem, and onTicketItemExtra receives all three values. Status and
 * parse errors, and transport failures, are reported through failureCall.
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

public abstract class TicketItemExtraLoader extends ApiBase {
    
    public static void loadTicketItemExtra(final String url,
                                           final Bundle extras,
                                           final TicketItemExtraCallback callback) {
        
        final TicketApi api = HttpClients.getClient().create(TicketApi.class);
        
        final boolean hasValidSession = HttpClients.shouldSendSession(true, url);
        
        if (hasValidSession) {
            final Call call = api.getTicketItemExtra(HttpClients.createJsonBody(url));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        // Runs before parsing, so a rejected response skips the parser and ends in
                        // the catch below.
                        checkResponseCode(response.code());
                        
                        final ResponseTicketItem ticketItem = JsonResponseParser.parseTicketItem((String) response.body());
                        
                        // The same body string feeds the parser and the jsonStr argument, so both
                        // describe one response.
                        callback.onTicketItemExtra(ticketItem, extras, (String) response.body());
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
    
    public interface TicketItemExtraCallback extends BaseCallback {
        
        void onTicketItemExtra(final ResponseTicketItem ticketItem,
                               final Bundle extras,
                               final String jsonStr);
    }
}
