/*
 * Loads a set of generic fields from the ticket API and passes the parsed result to a callback.
 * loadGenericFields validates the URL, queues the request, and reports onGenericFields on success,
 * or failureCall for a refused URL, an error status, a parse failure or a network error.
 */
package app.tickets2;

import com.valtevel.woworker.dto.response.ResponseGenericFields;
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

public abstract class GenericFieldsCall extends ApiBase {

    public interface GenericFieldsCallback extends BaseCallback {
        /**
         * Only the parsed object is delivered; the raw JSON body is not passed on.
         */
        void onGenericFields(ResponseGenericFields genericFields);
    }

    public static void loadGenericFields(String url, final GenericFieldsCallback callback) {

        TicketApi ticketApi = HttpClients.getInstance().create(TicketApi.class);

        // Requests are only queued for URLs that HttpClients.isValid accepts; otherwise
        // BadRequestException is reported synchronously.
        if(HttpClients.isValid(true, url)) {

            Call call = ticketApi.getGenericFields(HttpClients.prepareUrl(url));
            call.enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call call, Response response) {

                    try {
                        // Throws when the status code reports an error
                        validate(response.code());
                        ResponseGenericFields genericFields = JsonResponseParser.parseGenericFields((String)response.body());
                        callback.onGenericFields(genericFields);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable error) {
                    // Network errors are reported without their cause, always as
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
