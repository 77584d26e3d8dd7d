/*
 * Sends the session to EvaluationApi.getReviewerEvaluations and reports the reply, parsed by
 * parseReviewerPeriods into a ResponseReviewerPeriods, to a ReviewerPeriodsCallback with the
 * caller's Bundle and the raw text. The request is queued asynchronously, and the response code is
 * checked before parsing. A refused session, a transport error and a caught HappyException all end
 * in failureCall from BaseCallback.
 */
package app.periods.fetch;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseReviewerPeriods;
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

public abstract class ReviewerPeriodsLoader extends ApiBase {

    public interface ReviewerPeriodsCallback extends BaseCallback {
        void onReviewerPeriodsLoaded(ResponseReviewerPeriods response, Bundle bundle, String rawResponseBody);
    }


    /**
     * Returns at once. failureCall has already run if the session was refused; otherwise the
     * outcome arrives later through the callback.
     */
    public static void loadReviewerPeriods(String session, final Bundle bundle, final ReviewerPeriodsCallback callback) {
        EvaluationApi service = HttpClients.getClient().create(EvaluationApi.class);
        boolean neededRegisterSession = true;
        if (HttpClients.shouldSendSession(neededRegisterSession, session)) {
            service.getReviewerEvaluations(HttpClients.createJsonBody(session)).enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call apiCall, Response apiResponse) {
                    try {
                        // If this throws a HappyException, the body is never parsed and the
                        // exception goes to failureCall unchanged.
                        checkResponseCode(apiResponse.code());
                        // Any exception other than HappyException thrown here or in the callback
                        // is not caught, so failureCall is not called for it.
                        ResponseReviewerPeriods reviewerPeriods = JsonResponseParser.parseReviewerPeriods((String) apiResponse.body());
                        callback.onReviewerPeriodsLoaded(reviewerPeriods, bundle, (String) apiResponse.body());
                    } catch (HappyException exception) {
                        callback.failureCall(exception);
                    }
                }

                @Override
                public void handleFailure(Call apiCall, Throwable throwable) {
                    // The cause of the transport failure is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
