/*
 * Sends the session to EvaluationApi.getUserPeriod and reports the reply, parsed as a
 * UserPeriodComplete, to a PeriodCompleteByRefCallback together with the caller's Bundle and the
 * raw body. The flow is: session check, queued request, response-code check, parse, callback. Each
 * failure becomes a failureCall with a BadRequestException, a ConnectionServiceException or the
 * caught HappyException.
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

public abstract class PeriodCompleteByRefLoader extends ApiBase {

    public interface PeriodCompleteByRefCallback extends BaseCallback {
        void onPeriodCompleteByRefLoaded(UserPeriodComplete userPeriodComplete, Bundle bundle, String rawResponseBody);
    }


    public static void loadPeriodCompleteByRef(String session, final Bundle bundle, final PeriodCompleteByRefCallback callback) {
        EvaluationApi service = HttpClients.getClient().create(EvaluationApi.class);
        boolean neededRegisterSession = true;
        if (HttpClients.shouldSendSession(neededRegisterSession, session)) {
            // enqueue hands the request off and returns. The reply is handled in the handleSuccess
            // and handleFailure overrides below.
            service.getUserPeriod(HttpClients.createJsonBody(session)).enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call apiCall, Response apiResponse) {
                    try {
                        checkResponseCode(apiResponse.code());
                        // Only HappyException is caught, so a different exception from the parser
                        // or from the callback does not turn into failureCall.
                        UserPeriodComplete userPeriodComplete = JsonResponseParser.parseUserPeriodComplete((String) apiResponse.body());
                        // The Bundle is passed back untouched, so anything the caller stored in it
                        // is available when the reply arrives.
                        callback.onPeriodCompleteByRefLoaded(userPeriodComplete, bundle, (String) apiResponse.body());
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
            // No network call is made on this path; the callback runs synchronously inside
            // loadPeriodCompleteByRef.
            callback.failureCall(new BadRequestException());
        }
    }
}
