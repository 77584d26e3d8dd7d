/*
 * Sends the session to EvaluationApi.sendPeriod, parses the reply into a UserPeriodComplete and
 * reports it to a PeriodCompleteByCodeCallback, along with the caller's Bundle and the raw body.
 * The request is queued asynchronously, so results and transport errors arrive later. A refused
 * session is reported immediately through failureCall.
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

public abstract class PeriodCompleteByCodeLoader extends ApiBase {

    public interface PeriodCompleteByCodeCallback extends BaseCallback {
        void onPeriodCompleteByCodeLoaded(UserPeriodComplete userPeriodComplete, Bundle bundle, String rawResponseBody);
    }


    public static void loadPeriodCompleteByCode(String session, final Bundle bundle, final PeriodCompleteByCodeCallback callback) {
        // A new EvaluationApi proxy is created from HttpClients.getClient() on every call, and the
        // class keeps no state between calls.
        EvaluationApi service = HttpClients.getClient().create(EvaluationApi.class);
        boolean neededRegisterSession = true;
        if (HttpClients.shouldSendSession(neededRegisterSession, session)) {
            service.sendPeriod(HttpClients.createJsonBody(session)).enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call apiCall, Response apiResponse) {
                    try {
                        // The code check comes first, so a HappyException from it reaches
                        // failureCall and parsing never starts.
                        checkResponseCode(apiResponse.code());
                        UserPeriodComplete userPeriodComplete = JsonResponseParser.parseUserPeriodComplete((String) apiResponse.body());
                        // Both casts read the same body object, so the parsed object and the raw
                        // text always describe one reply.
                        callback.onPeriodCompleteByCodeLoaded(userPeriodComplete, bundle, (String) apiResponse.body());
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
            // The failure is reported without any request being sent.
            callback.failureCall(new BadRequestException());
        }
    }
}
