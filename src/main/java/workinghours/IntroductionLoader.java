/*
 * Requests the introduction from the working-hours API with a user token and delivers a parsed
 * ResponseIntroduction, or an exception, to the caller's Callback. fetchIntroduction either
 * rejects the token at once or queues the call. The outcome then arrives in one of the two handler
 * methods of the anonymous LoggingCallback. The class keeps no state and exposes only a static
 * entry point.
 */
package workinghours;

import com.valtevel.woworker.dto.response.ResponseIntroduction;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.WorkingHoursApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import base.ApiBase;
import base.BaseCallback;

public abstract class IntroductionLoader extends ApiBase {

    public static void fetchIntroduction(String token, final Callback callback) {
        WorkingHoursApi api = HttpClients.getInstance().create(WorkingHoursApi.class);
        // When this check fails nothing is sent, and failureCall runs synchronously before
        // fetchIntroduction returns. Otherwise every result comes later, because enqueue returns
        // immediately.
        if (HttpClients.isRequestValid(true, token)) {
            Call call = api.getIntroduction(HttpClients.prepareRequest(token));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        ApiBase.checkStatusCode(response.code());
                        ResponseIntroduction status = JsonResponseParser.parseIntroduction((String) response.body());
                        callback.onIntroductionLoaded(status);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface Callback extends BaseCallback {
        void onIntroductionLoaded(ResponseIntroduction status);
    }
}
