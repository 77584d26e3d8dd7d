/*
 * Calls MainApi.blockCoworker with a JSON body made from the type string and returns the parsed
 * ResponseBlockedUser to a BlockedUserCallback. The session check gates the call: when it fails,
 * BadRequestException goes to failureCall immediately. On a network reply, the status code is
 * checked first and then the body is parsed. The parsed object, the caller's Bundle and the raw
 * body text are passed back together.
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

public abstract class BlockedUserRequest extends ApiBase {

    public static void requestBlockedUser(final String type, final Bundle bundle, final BlockedUserCallback callback) {
        MainApi client = HttpClients.getClient().create(MainApi.class);
        // Checked before the client call, so a rejected session never enqueues anything.
        if(HttpClients.shouldSendSession(true, type)) {
            client.blockCoworker(HttpClients.createJsonBody(type)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    // The original Throwable is not forwarded; callers can only distinguish
                    // transport failure by the exception type.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkResponseCode(response.code());
                        // parseBlockedUser is shared with BlockedUserDetailRequest, so both
                        // endpoints' replies must fit the ResponseBlockedUser shape.
                        ResponseBlockedUser blockedUser = JsonResponseParser.parseBlockedUser((String) response.body());
                        callback.onBlockedUserLoaded(blockedUser, bundle, (String) response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        }else{
            callback.failureCall(new BadRequestException());
        }
    }

    public interface BlockedUserCallback extends BaseCallback {
        void onBlockedUserLoaded(ResponseBlockedUser data, Bundle bundle, String responseBody);
    }

}
