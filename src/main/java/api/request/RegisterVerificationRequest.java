/*
 * Calls MainApi.registerMail with a JSON body made from the type string and hands the parsed
 * ResponseRegisterVerification to a RegisterVerificationCallback. There is no session check, so
 * the request is enqueued on every call. Failures arrive through failureCall: a
 * ConnectionServiceException for transport errors, or whatever HappyException the status check or
 * parser raises.
 */
package api.request;

import com.valtevel.woworker.dto.response.ResponseRegisterVerification;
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

public abstract class RegisterVerificationRequest extends ApiBase {

    public static void requestVerification(final String type, final RegisterVerificationCallback callback) {
        MainApi client = HttpClients.getClient().create(MainApi.class);
        // Enqueued unconditionally, so this method has no BadRequestException path.
        client.registerMail(HttpClients.createJsonBody(type)).enqueue(new LoggingCallback() {
            @Override
            public void handleFailure(Call call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    checkResponseCode(response.code());
                    // The body is cast to String, so the client must deliver bodies as strings.
                    ResponseRegisterVerification responseRegisterVerification = JsonResponseParser.parseRegisterVerification((String) response.body());
                    callback.onVerificationLoaded(responseRegisterVerification);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }
        });
    }

    public interface RegisterVerificationCallback extends BaseCallback {
        void onVerificationLoaded(ResponseRegisterVerification data);
    }

}
