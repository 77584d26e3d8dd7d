/*
 * Fetches a URL with fetchUrl and passes the response body, unparsed, to
 * StringCallback.onStringLoaded. Connection failures and rejected statuses go to failureCall, and
 * the request is always sent, with no shouldSendSession check.
 */
package api.request;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import retrofit2.Response;
import retrofit2.Call;
import base.ApiBase;
import base.BaseCallback;

public abstract class StringRequest extends ApiBase {


    public interface StringCallback extends BaseCallback {
        void onStringLoaded(String response);
    }

    public static void fetchString(String url, StringCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        api.fetchUrl(url).enqueue(new LoggingCallback() {

            @Override
            public void handleFailure(Call call, Throwable t) {
                // A new ConnectionServiceException stands in for t.
                callback.failureCall(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    ApiBase.checkStatusCode(response.code());
                    // The body is cast to String as it is, so whatever text the server sent
                    // reaches the callback unchanged.
                    String s = (String) response.body();
                    callback.onStringLoaded(s);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }
        });
    }
}
