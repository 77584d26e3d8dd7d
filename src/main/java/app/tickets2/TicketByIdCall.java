/*
 * Retrieves one ticket item from the ticket API and gives the caller both the parsed item and the
 * raw response text. The URL is checked before the request is queued; a status or parse
 * HappyException, a rejected URL and a network failure each end in failureCall instead of
 * onTicketById.
 */
package app.tickets2;

import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import base.ApiBase;
import base.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

import app.util3.JsonResponseParser;

import app.network2.HttpClients;
import app.network2.LoggingCallback;

import app.api2.TicketApi;

public abstract class TicketByIdCall extends ApiBase {

    public interface TicketByIdCallback extends BaseCallback {
        /**
         * json is the same body string that was parsed into detail, so both views of one response
         * arrive together.
         */
        void onTicketById(ResponseTicketItem detail, String json);
    }

    public static void loadTicketById(String url, final TicketByIdCallback callback) {

        TicketApi ticketApi = HttpClients.getInstance().create(TicketApi.class);

        if(HttpClients.isValid(true, url)) {

            Call call = ticketApi.getTicketById(HttpClients.prepareUrl(url));
            call.enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call call, Response response) {

                    try {
                        // Throws when the status code reports an error
                        validate(response.code());
                        ResponseTicketItem detail = JsonResponseParser.parseTicketItem((String)response.body());
                        // The body is cast a second time rather than stored; both casts read the
                        // same response object.
                        callback.onTicketById(detail, (String)response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable error) {
                    // Transport errors lose their cause and arrive as ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
