/*
 * Sends a vote request for a user and reports either the parsed BaseDto or a failure. Unlike the
 * holders that use BaseCallback.failureCall, DtoCallback declares its own onDtoFailure, and every
 * error path here goes there. A transport failure arrives as ConnectionServiceException, a status
 * or parse error as the thrown HappyException, and a blocked session gate as BadRequestException.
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

public abstract class DtoRequest4 extends ApiBase {

    /**
     * Implementers receive failures through onDtoFailure; fetchDto never calls the inherited
     * failureCall.
     */
    public interface DtoCallback extends BaseCallback {

        void onDtoSuccess(BaseDto response);
        void onDtoFailure(HappyException exception);

    }

    public static void fetchDto(String userId, final DtoCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        if(HttpClients.shouldSendSession(true, userId)) {
            api.addVote(HttpClients.createJsonBody(userId))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            callback.onDtoFailure(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                checkResponseCode(apiResponse.code());
                                // A HappyException from the status check or the parse skips
                                // onDtoSuccess and goes to onDtoFailure.
                                BaseDto response = JsonResponseParser.parseBaseDto((String) apiResponse.body());
                                callback.onDtoSuccess(response);
                            } catch (HappyException e) {
                                callback.onDtoFailure(e);
                            }
                        }
                    });
        } else {
            callback.onDtoFailure(new BadRequestException());
        }
    }

}
