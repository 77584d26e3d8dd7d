/*
 * Sends the session to EvaluationApi.getPreview and passes the single String that parseReportUrl
 * extracts from the reply to a PeriodStringCallback. Unlike the other loaders, it takes no Bundle
 * and does not pass on the raw body. Errors reach failureCall as a BadRequestException, a
 * ConnectionServiceException or the caught HappyException.
 */
package app.periods.fetch;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.EvaluationApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import base.ApiBase;
import base.BaseCallback;

public abstract class PeriodStringLoader extends ApiBase {

    public interface PeriodStringCallback extends BaseCallback {
        void onPeriodStringLoaded(String reportUrl);
    }


    /**
     * With no Bundle parameter, the callback gets only the parsed string, so any request context
     * has to be kept by the caller.
     */
    public static void loadPeriodString(String session, final PeriodStringCallback callback) {
        EvaluationApi service = HttpClients.getClient().create(EvaluationApi.class);
        boolean neededRegisterSession = true;
        if (HttpClients.shouldSendSession(neededRegisterSession, session)) {
            service.getPreview(HttpClients.createJsonBody(session)).enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call apiCall, Response apiResponse) {
                    try {
                        // A HappyException from the code check goes to failureCall before
                        // parseReportUrl is reached.
                        checkResponseCode(apiResponse.code());
                        String reportUrl = JsonResponseParser.parseReportUrl((String) apiResponse.body());
                        // The rest of the reply body is not passed on.
                        callback.onPeriodStringLoaded(reportUrl);
                    } catch (HappyException exception) {
                        callback.failureCall(exception);
                    }
                }

                @Override
                public void handleFailure(Call apiCall, Throwable throwable) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported synchronously; no request is queued.
            callback.failureCall(new BadRequestException());
        }
    }
}
