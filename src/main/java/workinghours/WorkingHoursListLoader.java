/*
 * Loads the list of working-hours intervals and gives the caller three things at once: the parsed
 * list, the caller's Bundle, and the raw body text the list came from. The body string is read
 * twice from the same Response, once for parseIntervals and once for the callback, so both views
 * describe the same reply. The Bundle is not inspected; the anonymous callback captures it and
 * returns the same reference.
 */
package workinghours;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.WorkingHoursApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

import base.ApiBase;
import base.BaseCallback;

public abstract class WorkingHoursListLoader extends base.ApiBase {

    public static void fetchList(String token, final Bundle bundle, final Callback callback) {
        WorkingHoursApi api = HttpClients.getInstance().create(WorkingHoursApi.class);
        if (HttpClients.isRequestValid(true, token)) {
            Call call = api.getWorkingHoursList(HttpClients.prepareRequest(token));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        ApiBase.checkStatusCode(response.code());
                        // The raw ArrayList carries no element type here, so the Callback must
                        // know what parseIntervals puts in it.
                        ArrayList list = JsonResponseParser.parseIntervals((String) response.body());
                        callback.onListLoaded(list, bundle, (String) response.body());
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
        void onListLoaded(ArrayList list, Bundle bundle, String responseRaw);
    }
}
