/*
 * Sends the session to EvaluationApi.updateBlockQuestions and passes the reply, parsed as a
 * UserPeriodComplete, to a PeriodCompleteSimpleCallback together with the caller's Bundle. Unlike
 * the other loaders, the raw body text is not handed on. Failures go to failureCall:
 * BadRequestException for a refused session, ConnectionServiceException for transport errors, or
 * the caught HappyException.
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

public abstract class PeriodCompleteSimpleLoader extends ApiBase {

    /**
     * PeriodCompleteViaCallbackLoader also uses this interface, so changing its signature affects
     * both loaders.
     */
    public interface PeriodCompleteSimpleCallback extends BaseCallback {
        void onPeriodCompleteSimpleLoaded(UserPeriodComplete userPeriodComplete, Bundle bundle);
    }


    /**
     * Returns before any result unless shouldSendSession refuses the session, in which case
     * failureCall has already run.
     */
    public static void loadPeriodCompleteSimple(String session, final Bundle bundle, final PeriodCompleteSimpleCallback callback) {
        EvaluationApi service = HttpClients.getClient().create(EvaluationApi.class);
        boolean neededRegisterSession = true;
        if (HttpClients.shouldSendSession(neededRegisterSession, session)) {
            service.updateBlockQuestions(HttpClients.createJsonBody(session)).enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call apiCall, Response apiResponse) {
                    try {
                        // The code check precedes parsing; a HappyException from either step is
                        // passed to failureCall unchanged.
                        checkResponseCode(apiResponse.code());
                        UserPeriodComplete userPeriodComplete = JsonResponseParser.parseUserPeriodComplete((String) apiResponse.body());
                        // Only the parsed object and the untouched Bundle go to the caller; the
                        // raw body string is discarded.
                        callback.onPeriodCompleteSimpleLoaded(userPeriodComplete, bundle);
                    } catch (HappyException exception) {
                        callback.failureCall(exception);
                    }
                }

                @Override
                public void handleFailure(Call apiCall, Throwable throwable) {
                    // The Throwable is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
