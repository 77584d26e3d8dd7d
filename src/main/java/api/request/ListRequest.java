/*
 * Posts the JSON through MainApi.removeUserInfo. After the status check, the reply is parsed with
 * parseUserInfos into a raw ArrayList, which goes to onListLoaded. failureCall gets
 * BadRequestException when the session check stops the request before sending. It gets
 * ConnectionServiceException when the call fails, and otherwise the HappyException from
 * checkResponseCode or from parsing.
 */
package api.request;

import java.util.ArrayList;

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

/**
 * Static holder for removing one of the user's information items; the user's remaining items come back.
 */
public abstract class ListRequest extends ApiBase {

    public interface ListCallback extends BaseCallback {

        /**
         * The list is raw; its elements are whatever parseUserInfos builds, so callers must cast
         * them.
         */
        void onListLoaded(ArrayList list);

    }

    public static void requestList(String json, final ListCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // Without a sendable session nothing is sent and failureCall runs immediately.
        if(HttpClients.shouldSendSession(true, json)) {
            api.removeUserInfo(HttpClients.createJsonBody(json))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                // A bad status throws here, so the list is not parsed and
                                // onListLoaded is skipped.
                                checkResponseCode(apiResponse.code());
                                // The same parser as ListRequest2 reads this reply, so both
                                // replies must have the same shape.
                                ArrayList list = JsonResponseParser
                                        .parseUserInfos((String) apiResponse.body());
                                callback.onListLoaded(list);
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
