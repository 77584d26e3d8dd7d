/*
 * Loads the current working-hours status for a token and delivers it as a
 * ResponseWorkingHoursStatus through onStatusLoaded. fetchStatus gates on
 * HttpClients.isRequestValid and queues the call. The reply handler checks the status code before
 * parsing the String body. Every failure path shown, including those after the reply, goes to
 * failureCall from BaseCallback; unlike the bundle variant, there is no separate onError.
 */
package workinghours;

import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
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
 * Loader de responseWorkingHoursStatus
 */
public abstract class WorkingHoursStatusLoader extends base.ApiBase {

    public static void fetchStatus(String token, final Callback callback) {
        WorkingHoursApi api = HttpClients.getInstance().create(WorkingHoursApi.class);
        if (HttpClients.isRequestValid(true, token)) {
            Call call = api.getWorkingHoursStatus(HttpClients.prepareRequest(token));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    // t is neither inspected nor forwarded.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // Order matters: if checkStatusCode throws, the body is never parsed and
                        // onStatusLoaded is skipped.
                        ApiBase.checkStatusCode(response.code());
                        ResponseWorkingHoursStatus status = JsonResponseParser.parseWorkingHoursStatus((String) response.body());
                        callback.onStatusLoaded(status);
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
        void onStatusLoaded(ResponseWorkingHoursStatus status);
    }
}
