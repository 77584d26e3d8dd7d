/*
 * Fetches the list of signs for the JWT holder. It sends the token as a JSON body through
 * DigitalSignApi and reports asynchronously through SignListCallback.
 */
package app.digitalsign;

import base.ApiBase;
import base.BaseCallback;

import com.valtevel.woworker.dto.response.ResponseListSigns;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.DigitalSignApi;

import retrofit2.Response;
import retrofit2.Call;

import app.network2.HttpClients;
import app.network2.LoggingCallback;

import app.util3.JsonResponseParser;

public abstract class SignListService extends ApiBase {

    public interface SignListCallback extends BaseCallback {

        public void onSignsListed(ResponseListSigns response);
    }

    public static void listSigns(String jwt, final SignListCallback callback) {

        DigitalSignApi api = HttpClients.getClient()
                .create(DigitalSignApi.class);

        Call call = api.getSigns(HttpClients.createJsonBody(jwt));
        // Each request ends in exactly one callback method: onSignsListed with parsed data, or
        // failureCall.
        call.enqueue(new LoggingCallback() {
            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    // A rejected status code, or a body that JsonResponseParser cannot turn into
                    // ResponseListSigns, arrives at the catch as a HappyException and goes to
                    // failureCall.
                    ApiBase.checkStatusCode(response.code());
                    ResponseListSigns signs = JsonResponseParser.parseListSigns((String) response.body());
                    callback.onSignsListed(signs);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void handleFailure(Call call, Throwable t) {
                // Network-level failures lose their original Throwable and are reported only as
                // ConnectionServiceException.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

}
