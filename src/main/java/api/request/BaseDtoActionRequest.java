/*
 * Posts the user's JSON body to the addMood endpoint and turns the reply into a BaseDto for the
 * caller. fetchBaseDtoAction sends only after the shouldSendSession gate passes. The reply arrives
 * asynchronously, is status-checked, parsed with parseBaseDto and delivered to onActionSuccess.
 * Network errors become a ConnectionServiceException, and any HappyException from the check or the
 * parse is passed on unchanged; both go through failureCall.
 */
package api.request;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseDtoActionRequest extends ApiBase {

    public interface BaseDtoActionCallback extends BaseCallback {

        void onActionSuccess(BaseDto dto);

    }

    public static void fetchBaseDtoAction(String userId, final BaseDtoActionCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // A false gate means no request at all; the BadRequestException is delivered before this
        // method returns.
        if(HttpClients.shouldSendSession(true, userId)) {
            api.addMood(HttpClients.createJsonBody(userId))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                // A HappyException thrown here skips both the parse and
                                // onActionSuccess.
                                checkResponseCode(apiResponse.code());
                                BaseDto response = JsonResponseParser
                                        .parseBaseDto((String) apiResponse.body());
                                callback.onActionSuccess(response);
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
