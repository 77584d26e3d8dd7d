/*
 * Records a banner visit on the server without reporting anything back to the caller. Any failure,
 * whether a refused request, a connection failure or a rejected status, is only logged under the
 * tag LogBannerVisitService.
 */
package api.request;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.AppLogger;
import retrofit2.Response;
import retrofit2.Call;
import base.ApiBase;

public abstract class BannerVisitRequest extends ApiBase {
    public static void logBannerVisit(String jsonRequest) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (HttpClients.shouldSendSession(true, jsonRequest)) {
            // enqueue returns at once, and one of the handlers below runs later, so logBannerVisit
            // never waits for the server or tells the caller how the call ended.
            api.logBannerVisit(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {

                @Override
                public void handleFailure(Call call, Throwable t) {
                    // The Throwable t is not passed on; a new ConnectionServiceException is logged
                    // in its place.
                    AppLogger.logException("LogBannerVisitService", "Connection Service Exception", new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // A code that checkStatusCode rejects arrives as a HappyException and is
                        // logged with its own message; an accepted code ends the call with nothing
                        // logged.
                        ApiBase.checkStatusCode(response.code());
                    } catch (HappyException e) {
                        AppLogger.logException("LogBannerVisitService", e.getMessage(), e);
                    }
                }
            });
        } else {
            // Reached when shouldSendSession refuses the request: nothing is sent and only the log
            // entry records it.
            AppLogger.logException("LogBannerVisitService", "Bad Request Exception", new BadRequestException());
        }
    }
}
