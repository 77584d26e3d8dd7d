/*
 * Sends the session to EvaluationApi.getPeriod and reports the reply, parsed by parseUserPeriod
 * into a ResponseUserPeriod, to a PeriodCallback with the caller's Bundle and the raw body. The
 * request is queued asynchronously and checked with checkResponseCode before parsing. A refused
 * session, a transport failure and a caught HappyException each end in failureCall.
 */
package app.periods.fetch;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseUserPeriod;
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

public abstract class PeriodLoader extends ApiBase {

    /**
     * The result type here is ResponseUserPeriod, not the UserPeriodComplete used by the
     * neighbouring period loaders.
     */
    public interface PeriodCallback extends BaseCallback {
        void onPeriodLoaded(ResponseUserPeriod response, Bundle bundle, String rawResponseBody);
    }


    public static void loadPeriod(String session, final Bundle bundle, final PeriodCallback callback) {
        EvaluationApi service = HttpClients.getClient().create(EvaluationApi.class);
        boolean neededRegisterSession = true;
        if (HttpClients.shouldSendSession(neededRegisterSession, session)) {
            // enqueue returns immediately; the overrides below run when the reply or the failure
            // comes in.
            service.getPeriod(HttpClients.createJsonBody(session)).enqueue(new LoggingCallback() {

                @Override
                public void handleSuccess(Call apiCall, Response apiResponse) {
                    try {
                        checkResponseCode(apiResponse.code());
                        // Only HappyException is caught, so other exceptions from parsing or the
                        // callback bypass failureCall.
                        ResponseUserPeriod userPeriod = JsonResponseParser.parseUserPeriod((String) apiResponse.body());
                        callback.onPeriodLoaded(userPeriod, bundle, (String) apiResponse.body());
                    } catch (HappyException exception) {
                        callback.failureCall(exception);
                    }
                }

                @Override
                public void handleFailure(Call apiCall, Throwable throwable) {
                    // The Throwable is ignored.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
