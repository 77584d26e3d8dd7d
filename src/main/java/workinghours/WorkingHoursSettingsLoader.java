/*
 * Fetches working-hours settings and parses them into the same WorkingHoursConfig type that the
 * configuration loaders use, reporting the result through onSettingsLoaded. The request goes
 * through a separate API method, getWorkingHoursSettings. It shares the token gate, status check,
 * parser and error mapping with those loaders.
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

public abstract class WorkingHoursSettingsLoader extends ApiBase {

    public static void fetchSettings(String token, final Callback callback) {
        WorkingHoursApi api = HttpClients.getInstance().create(WorkingHoursApi.class);
        if (HttpClients.isRequestValid(true, token)) {
            // The token reaches prepareRequest only after isRequestValid accepted it. The value
            // prepareRequest returns is what the API method receives.
            Call call = api.getWorkingHoursSettings(HttpClients.prepareRequest(token));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        ApiBase.checkStatusCode(response.code());
                        WorkingHoursConfig config = JsonResponseParser.parseWorkingHoursConfig((String) response.body());
                        // onSettingsLoaded is reached only after both the status check and parsing
                        // finished without a HappyException.
                        callback.onSettingsLoaded(config);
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
        void onSettingsLoaded(WorkingHoursConfig config);
    }
}
