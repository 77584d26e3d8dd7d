/*
 * Loads tickets for a url and chooses how to read the reply from the caller's type and the shape
 * of the body. type and page are never sent. They are captured by the success handler and only
 * steer parsing and the callback. For type 1 the body is read with parseResponseString and sent to
 * onTicketMessage. For other types, a JSON array body becomes a list for onTicketList, and
 * anything else becomes a ResponseTicketItem for onTicketDetail. Session, status, parse and
 * transport errors all go to failureCall.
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

import java.util.ArrayList;

public abstract class TicketMultiLoader extends ApiBase {
    
    public static void loadTickets(final String url,
                                   final int type, final int page,
                                   final TicketMultiCallback callback) {
        
        final TicketApi api = HttpClients.getClient().create(TicketApi.class);
        
        final boolean hasValidSession = HttpClients.shouldSendSession(true, url);
        
        if (hasValidSession) {
            final Call call = api.getTickets(HttpClients.createJsonBody(url));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        // Checked before any branch, so a rejected status never reaches any of the
                        // three parsers.
                        checkResponseCode(response.code());
                        
                        // type 1 is answered with a single string
                        if (type == 1) {
                            final String jsonStr = JsonResponseParser.parseResponseString((String) response.body());
                            
                            callback.onTicketMessage(jsonStr);
                        } else {
                            // Chosen by the body itself. For example, with type 0 and page 3, an
                            // array body reaches onTicketList(list, 3), while a non-array body
                            // goes to onTicketDetail.
                            if (JsonResponseParser.isJsonArrayResponse((String) response.body())) {
                                final ArrayList list =
                                        JsonResponseParser.parseGenericFieldAnswers((String) response.body());
                                
                                // page is the value given to loadTickets, echoed back unchanged so
                                // the caller knows which page the list belongs to.
                                callback.onTicketList(list, page);
                            } else {
                                final ResponseTicketItem responseTicket =
                                        JsonResponseParser.parseTicketItem((String) response.body());
                                
                                // Every non-array body for a type other than 1 is parsed as a
                                // single ticket. A parse failure thrown as HappyException ends in
                                // failureCall.
                                callback.onTicketDetail(responseTicket);
                            }
                        }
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
    
    public interface TicketMultiCallback extends BaseCallback {
        
        void onTicketDetail(final ResponseTicketItem responseTicketItem);
        
        /**
         * list is raw, with elements typed by what parseGenericFieldAnswers produces.
         */
        void onTicketList(final ArrayList list, final int page);
        
        void onTicketMessage(final String message);
    }
}
