/*
 * Fetches a user's profile frames as a list. fetchList posts the user's JSON body to
 * getProfileFrames once shouldSendSession allows it. The reply is status-checked, parsed by
 * parseProfileFrames and handed to onListLoaded. Errors travel through failureCall as
 * ConnectionServiceException, the caught HappyException, or BadRequestException when the gate
 * blocks.
 */
package api.request;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

public abstract class ListRequest4 extends ApiBase {

    public interface ListCallback extends BaseCallback {

        /**
         * The list is typed ArrayList<?>, so implementers must cast elements to whatever type
         * parseProfileFrames produces.
         */
        void onListLoaded(ArrayList<?> response);

    }

    public static void fetchList(String userId, final ListCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // If this check fails, the request is not sent and failureCall fires synchronously.
        if(HttpClients.shouldSendSession(true, userId)) {
            api.getProfileFrames(HttpClients.createJsonBody(userId))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                checkResponseCode(apiResponse.code());
                                ArrayList<?> response = JsonResponseParser
                                        .parseProfileFrames((String) apiResponse.body());
                                callback.onListLoaded(response);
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
