/*
 * Posts the session to EvaluationApi.getUserEvaluations and hands the parsed
 * ResponseUserEvaluations, the caller's Bundle and the raw reply text to an
 * EvaluationsByIdCallback. The request is queued asynchronously and the response code is checked
 * before parsing. Each error route ends in failureCall, which the callback inherits from
 * BaseCallback.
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

public abstract class EvaluationsByIdLoader extends ApiBase {

    public interface EvaluationsByIdCallback extends BaseCallback {
        void onEvaluationsByIdLoaded(ResponseUserEvaluations response, Bundle bundle, String rawResponseBody);
    }


    /**
     * Returns at once. If the session check fails, failureCall runs before this method returns;
     * otherwise the callback fires later from the queued request.
     */
    public static void loadEvaluationsById(String session, final Bundle bundle, final EvaluationsByIdCallback callback) {
        EvaluationApi service = HttpClients.getClient().create(EvaluationApi.class);
        boolean neededRegisterSession = true;
        if (HttpClients.shouldSendSession(neededRegisterSession, session)) {
            service.getUserEvaluations(HttpClients.createJsonBody(session)).enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call apiCall, Response apiResponse) {
                    try {
                        checkResponseCode(apiResponse.code());
                        // Only HappyException is caught, so any other exception thrown while
                        // parsing or inside the callback skips failureCall.
                        ResponseUserEvaluations userEvaluations = JsonResponseParser.parseUserEvaluations((String) apiResponse.body());
                        // The bundle is never read here; it comes back unchanged, next to the same
                        // raw body string that was parsed.
                        callback.onEvaluationsByIdLoaded(userEvaluations, bundle, (String) apiResponse.body());
                    } catch (HappyException exception) {
                        callback.failureCall(exception);
                    }
                }

                @Override
                public void handleFailure(Call apiCall, Throwable throwable) {
                    // The Throwable is dropped, so the caller gets a ConnectionServiceException
                    // without its cause.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
