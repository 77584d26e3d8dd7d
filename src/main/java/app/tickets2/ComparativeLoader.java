/*
 * Requests comparative data for a url and returns the parsed ResponseComparative through
 * ComparativeCallback. loadComparative first asks HttpClients whether the session should be sent
 * for the url. If not, it reports BadRequestException straight away on the calling thread and
 * sends nothing. Otherwise it enqueues an asynchronous call. On success the call checks the status
 * code, parses the String body and passes the parsed object, the caller's extras and the raw JSON
 * text to onComparative. A HappyException and any transport failure both reach the caller through
 * failureCall.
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
import com.valtevel.woworker.dto.response.ResponseComparative;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

public abstract class ComparativeLoader extends ApiBase {
    
    public static void loadComparative(final String url,
                                       final Bundle extras,
                                       final ComparativeCallback callback) {
        
        final TicketApi api = HttpClients.getClient().create(TicketApi.class);
        
        // The first argument is true at this call site. A false result is the only path that skips
        // the network entirely.
        final boolean hasValidSession = HttpClients.shouldSendSession(true, url);
        
        if (hasValidSession) {
            final Call call = api.getComparative(HttpClients.createJsonBody(url));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        // Runs before parsing. If it throws a HappyException, the parser is never
                        // reached and the exception goes straight to failureCall.
                        checkResponseCode(response.code());
                        
                        final ResponseComparative comparative = JsonResponseParser.parseComparative((String) response.body());
                        
                        // The body is cast to String twice: once for the parser and once handed
                        // over unchanged as jsonStr. This lets the caller keep the raw response
                        // next to the parsed object.
                        callback.onComparative(comparative, extras, (String) response.body());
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
    
    public interface ComparativeCallback extends BaseCallback {
        
        /**
         * extras is the same Bundle reference given to loadComparative, returned so the caller can
         * tie the result to its request.
         */
        void onComparative(final ResponseComparative comparative,
                                  final Bundle extras,
                                  final String jsonStr);
    }
}
