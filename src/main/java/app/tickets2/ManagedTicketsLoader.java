/*
 * Loads managed tickets for a url and passes them to ManagedTicketsCallback as a parsed
 * ResponseManagedTickets. The caller's extras Bundle and the raw JSON body travel with it. Without
 * a sendable session, BadRequestException is reported at once through failureCall and no call is
 * made. With one, the call is enqueued, and its success handler validates the status code and then
 * parses. Status and parse errors arrive as HappyException, and connection failures as
 * ConnectionServiceException, both through failureCall.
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
import com.valtevel.woworker.dto.response.ResponseManagedTickets;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

public abstract class ManagedTicketsLoader extends ApiBase {
    
    public static void loadManagedTickets(final String url,
                                          final Bundle extras,
                                          final ManagedTicketsCallback callback) {
        
        final TicketApi api = HttpClients.getClient().create(TicketApi.class);
        
        final boolean hasValidSession = HttpClients.shouldSendSession(true, url);
        
        if (hasValidSession) {
            final Call call = api.getManagedTickets(HttpClients.createJsonBody(url));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        // Checked first so a rejected status never reaches parseManagedTickets.
                        // The resulting HappyException is caught below.
                        checkResponseCode(response.code());
                        
                        final ResponseManagedTickets managedTickets =
                                JsonResponseParser.parseManagedTickets((String) response.body());
                        
                        // jsonStr is the same body text that was just parsed, handed back so the
                        // caller can store or reuse it without serializing the object again.
                        callback.onManagedTickets(managedTickets, extras, (String) response.body());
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
            // This path runs synchronously inside loadManagedTickets, before it returns, unlike
            // the enqueued success and failure paths.
            callback.failureCall(new BadRequestException());
        }
    }
    
    public interface ManagedTicketsCallback extends BaseCallback {
        
        void onManagedTickets(final ResponseManagedTickets responseManagedTickets,
                              final Bundle extras,
                              final String jsonStr);
    }
}
