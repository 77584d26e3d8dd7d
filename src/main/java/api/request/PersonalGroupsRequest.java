/*
 * Lists a user's personal groups through listGroups and hands the parsed ResponsePersonalGroups to
 * onPersonalGroupsLoaded. fetchPersonalGroups takes a notifyFailure flag that silences failures
 * after the request is sent. With the flag false, transport errors and any HappyException from the
 * status check or the parse are dropped, and the callback hears nothing. The flag does not cover
 * the shouldSendSession gate, whose BadRequestException is always reported.
 */
package api.request;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.dto.response.ResponsePersonalGroups;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

public abstract class PersonalGroupsRequest extends ApiBase {

    public interface PersonalGroupsCallback extends BaseCallback {

        void onPersonalGroupsLoaded(ResponsePersonalGroups response);

    }

    /**
     * With notifyFailure false, a caller cannot rely on the callback to learn that the call ended,
     * since a failed request calls neither method.
     */
    public static void fetchPersonalGroups(String userId, final boolean notifyFailure,
                                           final PersonalGroupsCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        if(HttpClients.shouldSendSession(true, userId)) {
            api.listGroups(HttpClients.createJsonBody(userId))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            // Example: if notifyFailure is false and the network drops, nothing
                            // reaches the callback.
                            if(notifyFailure)
                                callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                checkResponseCode(apiResponse.code());
                                ResponsePersonalGroups response = JsonResponseParser
                                        .parsePersonalGroups((String) apiResponse.body());
                                callback.onPersonalGroupsLoaded(response);
                            } catch (HappyException e) {
                                // A bad status or parse error is likewise dropped unless
                                // notifyFailure is true.
                                if(notifyFailure)
                                    callback.failureCall(e);
                            }
                        }
                    });
        } else {
            // This path ignores notifyFailure and reports regardless.
            callback.failureCall(new BadRequestException());
        }
    }

}
