/*
 * Fetches the maintenance status and reports it to a MaintenanceCallback. Unlike the session-bound
 * requests, the service comes from HttpClients.createStatusClient, the call takes no JSON, and no
 * shouldSendSession check is made. There is therefore no BadRequestException path, and connection,
 * status and parse errors all reach onMaintenanceError.
 */
package api.request;

import com.valtevel.woworker.dto.response.ResponseMaintenance;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import base.ApiBase;
import base.BaseCallback;

public abstract class MaintenanceApi extends ApiBase {
    public MaintenanceApi () {

    }

    public static void fetchMaintenance(final MaintenanceCallback callback) {
        // The service interface is fully qualified because it shares its simple name with this
        // class.
        app.api2.MaintenanceApi api = HttpClients.createStatusClient().create(app.api2.MaintenanceApi.class);
        api.getMaintenance().enqueue(new LoggingCallback () {
            @Override
            public void handleFailure(Call call, Throwable throwable) {
                callback.onMaintenanceError(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    // A refused status stops before parsing and is reported the same way as a
                    // parse error.
                    checkStatus(response.code());
                    ResponseMaintenance dto = JsonResponseParser.parseMaintenance((String) response.body());
                    callback.onMaintenanceLoaded(dto);
                } catch (HappyException e) {
                    callback.onMaintenanceError(e);
                }
            }
        });
    }

    public interface MaintenanceCallback extends BaseCallback {
        void onMaintenanceLoaded(ResponseMaintenance dto);

        void onMaintenanceError(HappyException e);
    }
}
