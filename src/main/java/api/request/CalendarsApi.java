/*
 * Requests the active calendars with a JSON body from the caller and delivers them to a
 * CalendarsCallback. The request goes out only if HttpClients.shouldSendSession accepts the JSON;
 * otherwise onCalendarsError gets a BadRequestException. Connection, status and parse errors all
 * go to onCalendarsError, so failureCall from BaseCallback is not used in this class.
 */
package api.request;

import com.valtevel.woworker.dto.response.ResponseActiveCalendars;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import base.ApiBase;
import base.BaseCallback;

public abstract class CalendarsApi extends ApiBase {

    public CalendarsApi () {

    }

    public static void fetchCalendars(final String json, final CalendarsCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (HttpClients.shouldSendSession(true, json)) {
            api.getActiveCalendars(HttpClients.createJsonBody(json)).enqueue(new LoggingCallback () {
                @Override
                public void handleFailure(Call call, Throwable throwable) {
                    callback.onCalendarsError(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // The status is checked before parsing, so a rejected status never reaches
                        // the parser and still ends in onCalendarsError.
                        checkStatus(response.code());
                        ResponseActiveCalendars dto = JsonResponseParser.parseActiveCalendars((String) response.body());
                        // Both the parsed DTO and the raw body string are handed over, so the
                        // caller can keep the unparsed JSON as well.
                        callback.onCalendarsLoaded(dto, (String) response.body());
                    } catch (HappyException e) {
                        callback.onCalendarsError(e);
                    }
                }
            });
        } else {
            callback.onCalendarsError(new BadRequestException());
        }
    }

    public interface CalendarsCallback extends BaseCallback {
        void onCalendarsLoaded(ResponseActiveCalendars dto, String body);
        void onCalendarsError(HappyException e);
    }
}
