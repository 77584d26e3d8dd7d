package app.digitalsign;

import base.ApiBase;
import base.BaseCallback;

import com.valtevel.woworker.dto.response.ResponseListSigns;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.DigitalSignApi;

import hs.E_2;
import hs.d_2;

import app.network2.HttpClients;
import app.network2.LoggingCallback;

import app.util3.JsonResponseParser;

public abstract class SignListService extends ApiBase {

    public interface SignListCallback extends BaseCallback {

        public void onSignsListed(ResponseListSigns response);
    }

    /**
     * Sends jwt as a JSON body to fetch the sign list; the outcome is delivered asynchronously to
     * exactly one callback method.
     */
    public static void listSigns(String jwt, final SignListCallback callback) {

        DigitalSignApi api = HttpClients.getClient()
                .create(DigitalSignApi.class);

        d_2 call = api.getSigns(HttpClients.createJsonBody(jwt));
        call.B0(new LoggingCallback() {
            @Override
            public void handleSuccess(d_2 call, E_2 response) {
                try {
                    // Status is validated first, so only an accepted response body is passed to
                    // parseListSigns.
                    ApiBase.checkStatusCode(response.b());
                    ResponseListSigns signs = JsonResponseParser.parseListSigns((String) response.a());
                    callback.onSignsListed(signs);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void handleFailure(d_2 call, Throwable t) {
                // Any transport failure becomes a ConnectionServiceException and the Throwable is
                // dropped.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

}
