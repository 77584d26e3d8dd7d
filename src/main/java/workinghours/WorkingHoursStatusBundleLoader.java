/*
 * Fetches the working-hours status and returns it with a caller-supplied Bundle once the
 * asynchronous reply is parsed into a ResponseWorkingHoursStatus. Errors are routed by stage: a
 * token rejected before sending goes to failureCall. A transport failure, or a HappyException
 * after the reply, goes to the extra onError method declared on this Callback. Implementations
 * therefore have to handle both methods to see every failure.
 */
package workinghours;

import android.os.Bundle;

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
 * Loader de objetos ResponseWorkingHoursStatus con bundle
 */
public abstract class WorkingHoursStatusBundleLoader extends ApiBase {

    public static void fetchStatusWithBundle(String token, final Bundle bundle, final Callback callback) {
        WorkingHoursApi api = HttpClients.getInstance().create(WorkingHoursApi.class);
        if (HttpClients.isRequestValid(true, token)) {
            Call call = api.getWorkingHoursStatusWithBundle(HttpClients.prepareRequest(token));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.onError(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        ApiBase.checkStatusCode(response.code());
                        ResponseWorkingHoursStatus status = JsonResponseParser.parseWorkingHoursStatus((String) response.body());
                        // The bundle is the same reference given to fetchStatusWithBundle; it is
                        // captured, not read or sent.
                        callback.onStatusWithBundleLoaded(status, bundle);
                    } catch (HappyException e) {
                        callback.onError(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface Callback extends BaseCallback {
        void onStatusWithBundleLoaded(ResponseWorkingHoursStatus status, Bundle bundle);
        /**
         * onError takes a HappyException, so ConnectionServiceException must be one, since
         * handleFailure passes it here.
         */
        void onError(HappyException e);
    }
}
