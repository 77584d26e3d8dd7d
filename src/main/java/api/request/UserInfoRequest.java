/*
 * Requests user info by posting JSON to getUserInfo, parsing the body into ResponseUserInfo and
 * delivering it with the raw JSON string through UserInfoCallback. A refusal by shouldSendSession,
 * a connection failure and a rejected status each end in failureCall with a HappyException
 * subtype.
 */
package api.request;

import com.valtevel.woworker.dto.response.ResponseUserInfo;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Response;
import retrofit2.Call;
import base.ApiBase;
import base.BaseCallback;

public abstract class UserInfoRequest extends ApiBase {
    public interface UserInfoCallback extends BaseCallback {
        void onUserInfoLoaded(ResponseUserInfo userInfoResponse, String json);
    }

    /**
     * Returns before the response; onUserInfoLoaded or failureCall runs later from the enqueued
     * call.
     */
    public static void fetchUserInfo(String jsonRequest, UserInfoCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (HttpClients.shouldSendSession(true, jsonRequest)) {
            api.getUserInfo(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {

                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // A rejected code throws here and skips parsing, so onUserInfoLoaded only
                        // sees accepted responses.
                        ApiBase.checkStatusCode(response.code());
                        ResponseUserInfo userInfo = JsonResponseParser.parseUserInfo((String)response.body());
                        // Both arguments come from response.body(): one parsed, one as the raw
                        // string.
                        callback.onUserInfoLoaded(userInfo, (String) response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            // Runs synchronously, before fetchUserInfo returns, and nothing is sent.
            callback.failureCall(new BadRequestException());
        }
    }
}
