/*
 * Posts the session to EvaluationApi.saveEvaluatorNotes and hands the reply, parsed as a
 * UserPeriodComplete, to a PeriodDetailByIdCallback along with the caller's Bundle and the raw
 * text. The request runs asynchronously through enqueue. The response code is checked before
 * parsing, and every error path reports through failureCall from BaseCallback.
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

public abstract class PeriodDetailByIdLoader extends ApiBase {

    public interface PeriodDetailByIdCallback extends BaseCallback {
        void onPeriodDetailByIdLoaded(UserPeriodComplete userPeriodComplete, Bundle bundle, String rawResponseBody);
    }


    public static void loadPeriodDetailById(String session, final Bundle bundle, final PeriodDetailByIdCallback callback) {
        // Each call builds a fresh EvaluationApi proxy from HttpClients.getClient(); the class
        // holds no fields.
        EvaluationApi service = HttpClients.getClient().create(EvaluationApi.class);
        boolean neededRegisterSession = true;
        // If shouldSendSession rejects the session, the else branch reports a BadRequestException
        // without contacting the server.
        if (HttpClients.shouldSendSession(neededRegisterSession, session)) {
            service.saveEvaluatorNotes(HttpClients.createJsonBody(session)).enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call apiCall, Response apiResponse) {
                    try {
                        checkResponseCode(apiResponse.code());
                        // Only HappyException is caught here; any other exception from parsing or
                        // from the callback escapes the try and never reaches failureCall.
                        UserPeriodComplete userPeriodComplete = JsonResponseParser.parseUserPeriodComplete((String) apiResponse.body());
                        // The Bundle is not inspected; it is returned as given, next to the raw
                        // body string that was parsed.
                        callback.onPeriodDetailByIdLoaded(userPeriodComplete, bundle, (String) apiResponse.body());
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
            callback.failureCall(new BadRequestException());
        }
    }
}
