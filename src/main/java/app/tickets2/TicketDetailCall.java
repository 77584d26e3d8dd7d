/*
 * Loads ticket detail from the ticket API and returns it with the caller's Bundle of extras and
 * the raw JSON. The URL is validated before anything is queued; after that, the status check, the
 * parse and the callback run inside handleSuccess, and every failure path ends in failureCall with
 * a typed exception. The extras are not sent; they only ride along with the asynchronous call.
 */
package app.tickets2;

import android.os.Bundle;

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

public abstract class TicketDetailCall extends ApiBase {

    public interface TicketDetailCallback extends BaseCallback {
        void onTicketDetail(ResponseTicketItem detail, Bundle extras, String json);
    }

    /**
     * extras is captured by the anonymous callback and returned untouched, tying the response back
     * to the caller's own context.
     */
    public static void loadTicketDetail(String url, final Bundle extras, final TicketDetailCallback callback) {

        TicketApi ticketApi = HttpClients.getInstance().create(TicketApi.class);

        if(HttpClients.isValid(true, url)) {

            Call call = ticketApi.getTicketDetail(HttpClients.prepareUrl(url));
            call.enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call call, Response response) {

                    try {
                        // Throws when the status code reports an error
                        validate(response.code());
                        ResponseTicketItem detail = JsonResponseParser.parseTicketItem((String)response.body());
                        // A HappyException from parsing skips onTicketDetail and goes to
                        // failureCall.
                        callback.onTicketDetail(detail, extras, (String)response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable error) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
