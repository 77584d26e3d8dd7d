/*
 * Calls MainApi.getReactionList with a JSON body built from the type string and returns the list
 * from parseReactions to a UserListCallback. Every failure goes to onUserListFailed:
 * BadRequestException for a failed session check, ConnectionServiceException for transport
 * failure, and any HappyException from the status check or parser. A successful reply is delivered
 * with the caller's Bundle and the raw body string.
 */
package api.request;

import android.os.Bundle;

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

import java.util.ArrayList;

public abstract class UserListRequest extends ApiBase {

    public static void requestUserList(final String type, final Bundle bundle, final UserListCallback callback) {
        MainApi client = HttpClients.getClient().create(MainApi.class);
        // A false result fails synchronously through onUserListFailed without enqueuing.
        if(HttpClients.shouldSendSession(true, type)) {
            client.getReactionList(HttpClients.createJsonBody(type)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.onUserListFailed(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkResponseCode(response.code());
                        // parseReactions returns a raw ArrayList, so element types are not checked
                        // here and callers must cast them.
                        ArrayList likers = JsonResponseParser.parseReactions((String) response.body());
                        callback.onUserListLoaded(likers, bundle, (String) response.body());
                    } catch (HappyException e) {
                        callback.onUserListFailed(e);
                    }
                }
            });
        }else{
            callback.onUserListFailed(new BadRequestException());
        }
    }

    public interface UserListCallback extends BaseCallback {
        void onUserListLoaded(ArrayList data, Bundle bundle, String responseBody);
        /**
         * The sole failure channel for requestUserList; the inherited failureCall is never used by
         * it.
         */
        void onUserListFailed(HappyException exception);
    }

}
