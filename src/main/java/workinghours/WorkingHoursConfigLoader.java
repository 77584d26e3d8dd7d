/*
 * Retrieves the working-hours configuration for a token and reports it through onConfigLoaded or
 * failureCall. fetchConfig validates the token and queues the request. On a reply it first checks
 * the HTTP status code, then parses the String body into a WorkingHoursConfig. failureCall handles
 * a rejected token, a transport failure or a HappyException from those steps.
 */
package workinghours;

import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.WorkingHoursApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import base.ApiBase;
import base.BaseCallback;

/**
 * Loader de objetos WorkingHoursConfig
 */
public abstract class WorkingHoursConfigLoader extends base.ApiBase {

    public static void fetchConfig(String token, final Callback callback) {
        WorkingHoursApi api = HttpClients.getInstance().create(WorkingHoursApi.class);
        if (HttpClients.isRequestValid(true, token)) {
            Call call = api.getWorkingHoursConfig(HttpClients.prepareRequest(token));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    // The Throwable t is dropped, so callers see only a new
                    // ConnectionServiceException and cannot tell which transport error occurred.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // If checkStatusCode throws, the parser never sees the body and
                        // onConfigLoaded is skipped.
                        ApiBase.checkStatusCode(response.code());
                        WorkingHoursConfig config = JsonResponseParser.parseWorkingHoursConfig((String) response.body());
                        callback.onConfigLoaded(config);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface Callback extends BaseCallback {
        void onConfigLoaded(WorkingHoursConfig config);
    }
}
