/*
 * Posts a JSON payload to the client code endpoint, stores the returned client as the current
 * configuration and then notifies the caller. select, holder and isDialog are not used by the
 * request; they are captured by the enqueued callback and passed back unchanged to
 * onClientSwitched along with the parsed ResponseClientCode and the raw body. There is no session
 * guard, and both failure paths go to onHappyError.
 */
package api.request;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import app.login.presenter.ClientFieldsBinder;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.melnenix.core.config.domain.ConfigJavaHelper;
import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Response;
import retrofit2.Call;
import org.koin.java.KoinJavaComponent;

/**
 * Delegate for requesting the client code and updating the stored client
 * configuration.
 *
 * <p>On success the returned client id and client API are saved through
 * {@link ConfigJavaHelper} before the callback is notified.
 */
public abstract class SwitchClientRequest extends ApiBase {

    public interface SwitchClientCallback extends BaseCallback {
        void onClientSwitched(ResponseClientCode response, int select, ClientFieldsBinder holder, String body, boolean isDialog);

        void onHappyError(HappyException exception);
    }

    public static void execute(String jsonPayload, final boolean isDialog, final int select, final ClientFieldsBinder holder,
                               final SwitchClientCallback callback) {
        final MainApi api = HttpClients.getClient()
                .create(MainApi.class);

        api.getClientCode(HttpClients.createJsonBody(jsonPayload))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call call, Throwable t) {
                        // A transport failure is reported as a ConnectionServiceException, and
                        // nothing is saved.
                        callback.onHappyError(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call call, Response response) {
                        try {
                            checkResponseCode(response.code());

                            // Parsing happens after the code check and before any saving, so a
                            // HappyException from either step leaves the stored client
                            // configuration untouched.
                            ResponseClientCode responseClientCode = JsonResponseParser.parseClientCode((String) response.body());

                            // Store the returned client as the current one.
                            ConfigJavaHelper configJavaHelper = KoinJavaComponent.get(ConfigJavaHelper.class);
                            // The numeric client id is stored as its decimal string. Both values
                            // are saved before onClientSwitched runs, so the callback already sees
                            // the new client.
                            configJavaHelper.saveCurrentClient(String.valueOf(responseClientCode.getClientId()));
                            configJavaHelper.saveClientApi(responseClientCode.getClientApi());

                            callback.onClientSwitched(responseClientCode, select, holder, (String) response.body(), isDialog);
                        } catch (HappyException error) {
                            callback.onHappyError(error);
                        }
                    }
                });
    }
}
