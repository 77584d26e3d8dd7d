/*
 * Fetches generic fields for a url and delivers the parsed ResponseGenericFields through
 * GenericFieldsCallback. The session check decides whether any request is sent. When it fails,
 * BadRequestException goes to failureCall immediately on the caller's thread. A sent request is
 * enqueued, and on success the status code is checked before the String body is parsed. Neither
 * extras nor the raw JSON come back, so onGenericFields receives only the parsed object.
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
import com.valtevel.woworker.dto.response.ResponseGenericFields;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

public abstract class GenericFieldsLoader extends ApiBase {
    
    public static void loadGenericFields(final String url,
                                         final GenericFieldsCallback callback) {
        
        final TicketApi api = HttpClients.getClient().create(TicketApi.class);
        
        final boolean hasValidSession = HttpClients.shouldSendSession(true, url);
        
        if (hasValidSession) {
            final Call call = api.getGenericFields(HttpClients.createJsonBody(url));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        // A HappyException thrown here skips parsing and lands in the catch below.
                        checkResponseCode(response.code());
                        
                        final ResponseGenericFields genericFields =
                                JsonResponseParser.parseGenericFields((String) response.body());
                        
                        callback.onGenericFields(genericFields);
                    } catch (final HappyException exception) {
                        callback.failureCall(exception);
                    }
                }
                
                @Override
                public void handleFailure(final Call call, final Throwable throwable) {
                    // The throwable is dropped, so callers cannot tell one kind of transport error
                    // from another.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
    
    public interface GenericFieldsCallback extends BaseCallback {
        
        void onGenericFields(final ResponseGenericFields genericFields);
    }
}
