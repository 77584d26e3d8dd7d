/*
 * Posts the session to EvaluationApi.finishPeriod and gives the reply, parsed as a
 * UserPeriodComplete, to a PeriodSummaryCallback together with the caller's Bundle and the raw
 * body string. The call is asynchronous and checks the response code before parsing. Failures take
 * one of three routes into failureCall: a refused session, a transport error or a caught
 * HappyException.
 */
package app.periods.fetch;

import android.os.Bundle;

import com.valtevel.woworker.beans.UserPeriodComplete;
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

public abstract class PeriodSummaryLoader extends ApiBase {

    public interface PeriodSummaryCallback extends BaseCallback {
        void onPeriodSummaryLoaded(UserPeriodComplete userPeriodComplete, Bundle bundle, String rawResponseBody);
    }


    public static void loadPeriodSummary(String session, final Bundle bundle, final PeriodSummaryCallback callback) {
        // A new service proxy is made from HttpClients.getClient() every time; no state is kept
        // between calls.
        EvaluationApi service = HttpClients.getClient().create(EvaluationApi.class);
        boolean neededRegisterSession = true;
        if (HttpClients.shouldSendSession(neededRegisterSession, session)) {
            service.finishPeriod(HttpClients.createJsonBody(session)).enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call apiCall, Response apiResponse) {
                    try {
                        // Because this check precedes parsing, a HappyException from it means
                        // parseUserPeriodComplete never runs.
                        checkResponseCode(apiResponse.code());
                        UserPeriodComplete userPeriodComplete = JsonResponseParser.parseUserPeriodComplete((String) apiResponse.body());
                        // The Bundle is returned untouched, with the same body string that was
                        // just parsed.
                        callback.onPeriodSummaryLoaded(userPeriodComplete, bundle, (String) apiResponse.body());
                    } catch (HappyException exception) {
                        callback.failureCall(exception);
                    }
                }

                @Override
                public void handleFailure(Call apiCall, Throwable throwable) {
                    // Only a ConnectionServiceException reaches the caller.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
