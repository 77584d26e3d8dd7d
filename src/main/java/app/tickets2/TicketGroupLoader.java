/*
 * Loads ticket groups for a url. The body is parsed with parseCompanyAreas, and the resulting list
 * goes to TicketGroupCallback. The list is a raw ArrayList, so its element type is not fixed by
 * this code or by the callback signature. The usual session gate comes first: without a sendable
 * session, BadRequestException goes to failureCall and nothing is requested. The enqueued call
 * checks the status code, parses, and calls onTicketGroups. Errors go to failureCall.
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

import java.util.ArrayList;

public abstract class TicketGroupLoader extends ApiBase {
    
    public static void loadTicketGroups(final String url,
                                        final TicketGroupCallback callback) {
        final TicketApi api = HttpClients.getClient().create(TicketApi.class);
        
        final boolean hasValidSession = HttpClients.shouldSendSession(true, url);
        
        if (hasValidSession) {
            final Call call = api.getTicketGroups(HttpClients.createJsonBody(url));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        // A HappyException thrown here prevents parseCompanyAreas from running.
                        checkResponseCode(response.code());
                        
                        final ArrayList areaList =
                                JsonResponseParser.parseCompanyAreas((String) response.body());
                        
                        callback.onTicketGroups(areaList);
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
    
    public interface TicketGroupCallback extends BaseCallback {
        
        /**
         * Takes a raw ArrayList, so implementers must cast elements to whatever parseCompanyAreas
         * actually stores.
         */
        void onTicketGroups(final ArrayList areaList);
    }
}
