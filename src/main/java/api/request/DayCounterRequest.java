/*
 * Fetches a day counter by posting the JSON request to getListCounter. It parses the body into a
 * ResponseDayCounter and delivers it, together with the caller's Bundle and the raw JSON, through
 * DayCounterCallback. A skipped request, a connection failure and a rejected status all end in the
 * failureCall inherited from BaseCallback.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseDayCounter;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Response;
import retrofit2.Call;
import base.ApiBase;
import base.BaseCallback;

public abstract class DayCounterRequest extends ApiBase {

    /**
     * Only the success method is declared here; failures use the inherited failureCall.
     */
    public interface DayCounterCallback extends BaseCallback {
        void onDayCounterLoaded(ResponseDayCounter response, Bundle extras, String jsonResponse);
    }

    /**
     * Returns before any response arrives, and results come only through callback.
     */
    public static void fetchDayCounter(String jsonRequest, Bundle localExtras, DayCounterCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (HttpClients.shouldSendSession(true, jsonRequest)) {
            api.getListCounter(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {

                @Override
                public void handleFailure(Call call, Throwable t) {
                    // The Throwable is not forwarded; the callback gets a new
                    // ConnectionServiceException instead.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        ApiBase.checkStatusCode(response.code());
                        // The body is read twice, once to parse and once to pass raw; both come
                        // from response.body().
                        ResponseDayCounter responseDayCounter = JsonResponseParser.parseDayCounter((String) response.body());
                        callback.onDayCounterLoaded(responseDayCounter, localExtras, (String) response.body());
                    } catch (HappyException e) {
                        // Handles a HappyException from the status check and from parseDayCounter
                        // in one place, so both reach failureCall alike.
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            // Reached with no network traffic; failureCall fires synchronously, before
            // fetchDayCounter returns.
            callback.failureCall(new BadRequestException());
        }
    }
}
