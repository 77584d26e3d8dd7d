/*
 * Posts the session to EvaluationApi.rejectPeriod and passes the reply, parsed as a
 * UserPeriodComplete, to a PeriodCompleteCallback with the caller's Bundle and raw body text. The
 * call is asynchronous: the method returns before any result, unless the session check fails, in
 * which case BadRequestException is reported straight away. Every error route uses failureCall
 * from BaseCallback.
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

public abstract class PeriodCompleteLoader extends ApiBase {

    public interface PeriodCompleteCallback extends BaseCallback {
        void onPeriodCompleteLoaded(UserPeriodComplete userPeriodComplete, Bundle bundle, String rawResponseBody);
    }


    public static void loadPeriodComplete(String session, final Bundle bundle, final PeriodCompleteCallback callback) {
        // The service proxy is rebuilt from HttpClients.getClient() on each call; nothing is
        // cached here.
        EvaluationApi service = HttpClients.getClient().create(EvaluationApi.class);
        boolean neededRegisterSession = true;
        if (HttpClients.shouldSendSession(neededRegisterSession, session)) {
            service.rejectPeriod(HttpClients.createJsonBody(session)).enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call apiCall, Response apiResponse) {
                    try {
                        // If checkResponseCode throws a HappyException, the body is never parsed
                        // and the exception itself goes to failureCall.
                        checkResponseCode(apiResponse.code());
                        UserPeriodComplete userPeriodComplete = JsonResponseParser.parseUserPeriodComplete((String) apiResponse.body());
                        // The raw body is the same String object that was just parsed.
                        callback.onPeriodCompleteLoaded(userPeriodComplete, bundle, (String) apiResponse.body());
                    } catch (HappyException exception) {
                        callback.failureCall(exception);
                    }
                }

                @Override
                public void handleFailure(Call apiCall, Throwable throwable) {
                    // The original Throwable is discarded, and only a new
                    // ConnectionServiceException reaches the caller.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
