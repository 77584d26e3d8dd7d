package api.request;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import hs.E_2;
import hs.d_2;
import base.ApiBase;
import base.BaseCallback;

/**
 * There is no session check here; the URL is fetched as given, so the BadRequestException path
 * used elsewhere never occurs.
 */
public abstract class StringRequest extends ApiBase {


    public interface StringCallback extends BaseCallback {
        void onStringLoaded(String response);
    }

    public static void fetchString(String url, StringCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        api.fetchUrl(url).B0(new LoggingCallback() {

            @Override
            public void handleFailure(d_2 call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }

            @Override
            public void handleSuccess(d_2 call, E_2 response) {
                try {
                    // The raw body reaches onStringLoaded only after the status check passes.
                    ApiBase.checkStatusCode(response.b());
                    String s = (String) response.a();
                    callback.onStringLoaded(s);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }
        });
    }
}
