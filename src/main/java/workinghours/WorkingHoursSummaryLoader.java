/*
 * Requests a working-hours summary and passes it, parsed as a generic BaseDto, to onSummaryLoaded.
 * An invalid token is rejected at once with BadRequestException. Otherwise the call is queued,
 * then the status code is checked and the String body parsed. Transport failures become
 * ConnectionServiceException, and a HappyException from the reply steps goes to failureCall.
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

public abstract class WorkingHoursSummaryLoader extends ApiBase {

    public static void fetchSummary(String token, final Callback callback) {
        WorkingHoursApi api = HttpClients.getInstance().create(WorkingHoursApi.class);
        if (HttpClients.isRequestValid(true, token)) {
            Call call = api.getWorkingHoursSummary(HttpClients.prepareRequest(token));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        ApiBase.checkStatusCode(response.code());
                        // The String cast assumes the API yields a String body. A different body
                        // type would raise ClassCastException, which this catch does not handle.
                        BaseDto status = JsonResponseParser.parseBaseDto((String) response.body());
                        callback.onSummaryLoaded(status);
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
        void onSummaryLoaded(BaseDto baseDto);

    }
}
