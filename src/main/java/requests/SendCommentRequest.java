package requests;


import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends the answer to a post's poll from the post's detail (/api/add_response), as the wall's
 * ConfirmRequest sends it.
 */
public abstract class SendCommentRequest extends ApiBase {

    public interface Callback extends BaseCallback {
        void onSaveDone();

        void onSendError(HappyException error);
    }

    public static void execute(String jsonRequest, Callback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (!HttpClients.shouldSendSession(true, jsonRequest)) {
            callback.onSendError(new BadRequestException());
            return;
        }
        api.addResponse(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable t) {
                callback.onSendError(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    checkResponseCode(response.code());
                    callback.onSaveDone();
                } catch (HappyException e) {
                    callback.onSendError(e);
                }
            }
        });
    }
}
