/*
 * Fetches blocked-user detail through MainApi.getBlockedCoworkers and delivers a parsed
 * ResponseBlockedUser to a BlockedUserDetailCallback. The request is enqueued only when
 * HttpClients.shouldSendSession(true, type) passes; otherwise failureCall receives
 * BadRequestException without any network call. A successful reply reaches the caller three ways:
 * parsed, as the raw body string, and alongside the Bundle the caller passed in.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseBlockedUser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

public abstract class BlockedUserDetailRequest extends ApiBase {

    public static void requestBlockedUserDetail(final String type, final Bundle bundle, final BlockedUserDetailCallback callback) {
        MainApi client = HttpClients.getClient().create(MainApi.class);
        if(HttpClients.shouldSendSession(true, type)) {
            client.getBlockedCoworkers(HttpClients.createJsonBody(type)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // The status check runs before parsing. A HappyException thrown by either
                        // step skips onBlockedUserDetailLoaded and goes to failureCall.
                        checkResponseCode(response.code());
                        ResponseBlockedUser blockedUser = JsonResponseParser.parseBlockedUser((String) response.body());
                        // The body is cast to String here and on the line above, so the client
                        // must deliver response bodies as strings.
                        callback.onBlockedUserDetailLoaded(blockedUser, bundle, (String) response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        }else{
            callback.failureCall(new BadRequestException());
        }
    }

    public interface BlockedUserDetailCallback extends BaseCallback {
        void onBlockedUserDetailLoaded(ResponseBlockedUser data, Bundle bundle, String responseBody);
    }

}
