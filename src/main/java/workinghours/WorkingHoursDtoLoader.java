/*
 * Fetches a working-hours payload that is parsed only as a generic BaseDto, and passes it to
 * onDtoLoaded. The token gate, the queued call, and the status check followed by parsing run in
 * that order. Any break along the way ends at the caller's failureCall instead.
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

public abstract class WorkingHoursDtoLoader extends ApiBase {

    public static void fetchDto(String token, final Callback callback) {
        WorkingHoursApi api = HttpClients.getInstance().create(WorkingHoursApi.class);
        if (HttpClients.isRequestValid(true, token)) {
            Call call = api.getWorkingHoursDto(HttpClients.prepareRequest(token));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    // Whatever went wrong in transport is replaced by a fresh
                    // ConnectionServiceException; t is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        ApiBase.checkStatusCode(response.code());
                        // The result is typed as BaseDto, so a handler that needs a specific
                        // subtype would have to cast it.
                        BaseDto dto = JsonResponseParser.parseBaseDto((String) response.body());
                        callback.onDtoLoaded(dto);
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
        void onDtoLoaded(BaseDto dto);
    }
}
