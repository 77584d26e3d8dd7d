/*
 * Fetches the id of a public wall post and passes it, with the given Activity, to
 * publicWallItemSuccess. The call is enqueued only when shouldSendSession allows it. A successful
 * reply is the only outcome the callback ever sees: a blocked gate, a transport error, a bad
 * status or a parse error all end silently. The Activity is referenced by the pending callback
 * until the reply arrives.
 */
package api.request;

import android.app.Activity;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.utils.exceptions.HappyException;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

public abstract class PublicWallItemRequest extends ApiBase {

    public interface PublicWallItemCallback extends BaseCallback {

        void publicWallItemSuccess(String share, Activity activity);

    }

    /**
     * Returns without any result; the callback fires only later and only on success.
     */
    public static void fetchPublicWallItem(String userId, Activity activity, final PublicWallItemCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // There is no else branch, so when the gate fails the method returns with no callback at
        // all.
        if(HttpClients.shouldSendSession(true, userId)) {
            api.getPublicDetailWall(HttpClients.createJsonBody(userId))
                    .enqueue(new LoggingCallback() {
                        // Failures are not reported to the callback
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {}

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                checkResponseCode(apiResponse.code());
                                // A HappyException from the status check or the parser is
                                // swallowed by the empty catch, and publicWallItemSuccess does not
                                // run.
                                String response = JsonResponseParser.parsePostId((String) apiResponse.body());
                                callback.publicWallItemSuccess(response, activity);
                            } catch (HappyException e) {}
                        }
                    });
        }
    }

}
