/*
 * Fetches a WorkingHoursConfig and returns it to the caller along with an AlertDialog passed in at
 * request time, so the callback knows which dialog the config belongs to. The dialog is only
 * captured by the anonymous LoggingCallback and forwarded; nothing here shows, updates or
 * dismisses it. Failures never reach onConfigLoadedForDialog: they go to failureCall, inherited
 * from BaseCallback.
 */
package workinghours;

import android.app.AlertDialog;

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

public abstract class WorkingHoursConfigDialogLoader extends ApiBase {

    public static void fetchConfigIntoDialog(String token, final  AlertDialog dialog, final Callback callback) {
        // The API proxy is built before the token check, so it is created even for requests that
        // are then rejected.
        WorkingHoursApi api = HttpClients.getInstance().create(WorkingHoursApi.class);
        if (HttpClients.isRequestValid(true, token)) {
            Call call = api.getWorkingHoursConfigForDialog(HttpClients.prepareRequest(token));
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
                        callback.onConfigLoadedForDialog(config, dialog);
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
        void onConfigLoadedForDialog(WorkingHoursConfig config, AlertDialog dialog);
    }
}
