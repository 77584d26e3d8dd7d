/*
 * Requests a vacations calendar through the ticket API and hands back the parsed calendar with the
 * caller's extras and the raw JSON. loadVacationsCalendar checks the URL and queues the request;
 * on a response it checks the status, parses with parseVacationsCalendar and calls
 * onCalendarLoaded. A refused URL gives BadRequestException immediately, a status or parse
 * HappyException is forwarded as is, and a network failure becomes ConnectionServiceException, all
 * through failureCall.
 */
package app.tickets2;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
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


/**
 * Loads a vacations calendar through the ticket API; the request's guid picks whose (empty: the user's own).
 */
public abstract class VacationsCalendarCall extends ApiBase {

    public interface Callback extends BaseCallback {
        /**
         * failureCall, used on every error path, comes from BaseCallback; this interface adds only
         * the success method.
         */
        void onCalendarLoaded(ResponseVacationsCalendar calendar, Bundle extras, String json);
    }

    public static void loadVacationsCalendar(String url, final Bundle extras,
                                             final Callback callback) {

        TicketApi ticketeerApi = HttpClients.getInstance().create(TicketApi.class);

        if(HttpClients.isValid(true, url)) {

            Call call = ticketeerApi.getVacationsCalendar(HttpClients.prepareUrl(url));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {

                    try {
                        // Throws when the status code reports an error
                        validate(response.code());
                        ResponseVacationsCalendar vacationsCalendar =
                            JsonResponseParser.parseVacationsCalendar((String)response.body());

                        // The body is cast again rather than reused from the parse, so calendar
                        // and json describe the same response.
                        callback.onCalendarLoaded(vacationsCalendar, extras, (String)response.body());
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
