/*
 * Sends the session to EvaluationApi.updateBlockResponses and reports the parsed
 * UserPeriodComplete, with the caller's Bundle, through PeriodCompleteSimpleLoader's callback
 * interface, since this class declares none of its own. The request is queued asynchronously, and
 * the response code is checked before parsing. A refused session, a transport error and a caught
 * HappyException all end in failureCall.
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

public abstract class PeriodCompleteViaCallbackLoader extends ApiBase {

    /**
     * The callback type is borrowed from PeriodCompleteSimpleLoader, so both loaders report
     * through onPeriodCompleteSimpleLoaded and a caller cannot tell from the method alone which
     * request answered.
     */
    public static void loadPeriodCompleteViaCallback(String session, final Bundle bundle, final PeriodCompleteSimpleLoader.PeriodCompleteSimpleCallback callback) {
        EvaluationApi service = HttpClients.getClient().create(EvaluationApi.class);
        boolean neededRegisterSession = true;
        if (HttpClients.shouldSendSession(neededRegisterSession, session)) {
            service.updateBlockResponses(HttpClients.createJsonBody(session)).enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call apiCall, Response apiResponse) {
                    try {
                        // A HappyException from this check skips parsing and goes to failureCall
                        // as is.
                        checkResponseCode(apiResponse.code());
                        UserPeriodComplete userPeriodComplete = JsonResponseParser.parseUserPeriodComplete((String) apiResponse.body());
                        callback.onPeriodCompleteSimpleLoaded(userPeriodComplete, bundle);
                    } catch (HappyException exception) {
                        callback.failureCall(exception);
                    }
                }

                @Override
                public void handleFailure(Call apiCall, Throwable throwable) {
                    // Transport errors lose their cause and arrive as a
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // This is reported synchronously; nothing is enqueued.
            callback.failureCall(new BadRequestException());
        }
    }
}
