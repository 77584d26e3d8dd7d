/*
 * Loads a WorkingHoursConfig from the API and hands it back together with a Bundle the caller
 * supplied, so the caller can resume with its own context when the asynchronous reply comes. The
 * Bundle is neither read nor sent; the anonymous callback captures it and passes the same
 * reference on. Outcomes split three ways: an invalid token gives BadRequestException, a transport
 * failure gives ConnectionServiceException, and a HappyException from the status check or the
 * parser is passed through as is.
 */
package workinghours;

import android.os.Bundle;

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
 * Loader de WorkingHoursConfig con bundle
 */
public abstract class WorkingHoursConfigBundleLoader extends ApiBase {

    public static void fetchConfigWithBundle(String token, final Bundle bundle, final Callback callback) {
        WorkingHoursApi api = HttpClients.getInstance().create(WorkingHoursApi.class);
        if (HttpClients.isRequestValid(true, token)) {
            Call call = api.getWorkingHoursConfigWithBundle(HttpClients.prepareRequest(token));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        ApiBase.checkStatusCode(response.code());
                        // The body is cast to String, so the API method must yield a String body.
                        // Any other type throws ClassCastException, which this catch does not
                        // handle.
                        WorkingHoursConfig config = JsonResponseParser.parseWorkingHoursConfig((String) response.body());
                        callback.onConfigWithBundleLoaded(config, bundle);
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
        void onConfigWithBundleLoaded(WorkingHoursConfig config, Bundle bundle);
    }
}
