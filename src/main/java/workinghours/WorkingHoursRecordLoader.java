/*
 * Requests a working-hours record and delivers it as a BaseDto through onRecordLoaded. fetchRecord
 * queues the call only after HttpClients accepts the token. On a reply the status code is checked
 * and then the String body is parsed, and any HappyException from those two steps is handed to
 * failureCall. Because enqueue is asynchronous, callers cannot expect the record when fetchRecord
 * returns.
 */
package workinghours;

import com.valtevel.woworker.dto.BaseDto;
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

public abstract class WorkingHoursRecordLoader extends base.ApiBase {

    public static void fetchRecord(String token, final Callback callback) {
        WorkingHoursApi api = HttpClients.getInstance().create(WorkingHoursApi.class);
        if (HttpClients.isRequestValid(true, token)) {
            Call call = api.getWorkingHoursRecord(HttpClients.prepareRequest(token));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        ApiBase.checkStatusCode(response.code());
                        BaseDto res = JsonResponseParser.parseBaseDto((String) response.body());
                        callback.onRecordLoaded(res);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            // A rejected token is reported here, synchronously, so a caller may get failureCall
            // before fetchRecord has even returned.
            callback.failureCall(new BadRequestException());
        }
    }

    public interface Callback extends BaseCallback {
        void onRecordLoaded(BaseDto dto);
    }
}
