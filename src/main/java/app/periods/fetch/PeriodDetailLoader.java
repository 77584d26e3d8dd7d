/*
 * Sends the session to EvaluationApi.cancelPeriod and delivers the reply, parsed as a
 * UserPeriodComplete, to a PeriodDetailCallback with the caller's Bundle and raw body text. The
 * method returns before the result arrives. A refused session is reported synchronously as a
 * BadRequestException, and later failures arrive as a ConnectionServiceException or as the caught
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

public abstract class PeriodDetailLoader extends ApiBase {

    public interface PeriodDetailCallback extends BaseCallback {
        void onPeriodDetailLoaded(UserPeriodComplete userPeriodComplete, Bundle bundle, String rawResponseBody);
    }


    public static void loadPeriodDetail(String session, final Bundle bundle, final PeriodDetailCallback callback) {
        EvaluationApi service = HttpClients.getClient().create(EvaluationApi.class);
        boolean neededRegisterSession = true;
        // The flag passed to shouldSendSession is always true here, so only the session value can
        // change the outcome of this check.
        if (HttpClients.shouldSendSession(neededRegisterSession, session)) {
            service.cancelPeriod(HttpClients.createJsonBody(session)).enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call apiCall, Response apiResponse) {
                    try {
                        // The code check runs first; if it throws a HappyException, parsing is
                        // skipped and failureCall gets that exception.
                        checkResponseCode(apiResponse.code());
                        UserPeriodComplete userPeriodComplete = JsonResponseParser.parseUserPeriodComplete((String) apiResponse.body());
                        // Both the parsed object and the raw text come from the same body object.
                        callback.onPeriodDetailLoaded(userPeriodComplete, bundle, (String) apiResponse.body());
                    } catch (HappyException exception) {
                        callback.failureCall(exception);
                    }
                }

                @Override
                public void handleFailure(Call apiCall, Throwable throwable) {
                    // The cause is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
