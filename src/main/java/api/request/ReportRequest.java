/*
 * Sends a report through PersonalApi.setCode, using a JSON body built from the type string, and
 * tells a ReportCallback when it is done. A failed session check reports BadRequestException at
 * once with no request. A reply is status-checked and parsed as a base DTO, whose value is
 * discarded. Then onReportDone gets back the caller's Bundle, and any HappyException goes to
 * failureCall instead.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.PersonalApi;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

public abstract class ReportRequest extends ApiBase {

    public static void sendReport(final String type, final Bundle bundle, final ReportCallback callback) {
        // This client comes from PersonalApi rather than MainApi, via the same
        // HttpClients.getClient() factory.
        PersonalApi client = HttpClients.getClient().create(PersonalApi.class);
        if(HttpClients.shouldSendSession(true, type)) {
            client.setCode(HttpClients.createJsonBody(type)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkResponseCode(response.code());
                        // Only any exception from this parse matters, because the returned object
                        // is dropped.
                        JsonResponseParser.parseBaseDto((String) response.body());
                        callback.onReportDone(bundle);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        }else{
            callback.failureCall(new BadRequestException());
        }
    }

    public interface ReportCallback extends BaseCallback {
        void onReportDone(Bundle bundle);
    }

}
