package documents;

import base.ApiBase;
import base.BaseCallback;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.PersonalApi;

import retrofit2.Call;
import retrofit2.Response;

import app.network2.HttpClients;
import app.network2.LoggingCallback;

import app.util3.JsonResponseParser;

/**
 * Asks the server for a new PIN for the session in the body (/api/personal/change_pin): the PIN
 * screen's reset, the signatures' reset and the PIN retry of a ticket's or profile's documents.
 */
public abstract class DocumentOptionsService extends ApiBase {

    public interface LoginCallback extends BaseCallback {

        void onSuccess(BaseDto response);
    }

    public static void loadDocumentOptions(String json, final LoginCallback callback) {
        PersonalApi api = HttpClients.getClient().create(PersonalApi.class);

        Call call = api.changePin(HttpClients.createJsonBody(json));
        call.enqueue(new LoggingCallback() {
            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    ApiBase.checkStatusCode(response.code());
                    callback.onSuccess(JsonResponseParser.parseBaseDto((String) response.body()));
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void handleFailure(Call call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
