/*
 * Queries EvaluationApi.getEvaluatorEvaluations with the session and delivers the parsed
 * ResponseUserEvaluations, the caller's Bundle and the raw text to an EvaluationsCallback. It uses
 * the same parser and result type as EvaluationsByIdLoader; only the endpoint and the callback
 * method differ.
 */
package app.periods.fetch;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseUserEvaluations;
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

public abstract class EvaluationsLoader extends ApiBase {

    public interface EvaluationsCallback extends BaseCallback {
        void onEvaluationsLoaded(ResponseUserEvaluations response, Bundle bundle, String rawResponseBody);
    }


    public static void loadEvaluations(String session, final Bundle bundle, final EvaluationsCallback callback) {
        EvaluationApi service = HttpClients.getClient().create(EvaluationApi.class);
        boolean neededRegisterSession = true;
        // With the flag set to true, HttpClients.shouldSendSession decides whether anything is
        // sent. When it refuses, no request is made and BadRequestException is reported at once,
        // on the caller's thread.
        if (HttpClients.shouldSendSession(neededRegisterSession, session)) {
            service.getEvaluatorEvaluations(HttpClients.createJsonBody(session)).enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call apiCall, Response apiResponse) {
                    try {
                        // checkResponseCode runs before the body is touched. A HappyException from
                        // it goes straight to failureCall, and nothing is parsed.
                        checkResponseCode(apiResponse.code());
                        ResponseUserEvaluations userEvaluations = JsonResponseParser.parseUserEvaluations((String) apiResponse.body());
                        callback.onEvaluationsLoaded(userEvaluations, bundle, (String) apiResponse.body());
                    } catch (HappyException exception) {
                        callback.failureCall(exception);
                    }
                }

                @Override
                public void handleFailure(Call apiCall, Throwable throwable) {
                    // Transport failures lose their Throwable and surface only as a
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
