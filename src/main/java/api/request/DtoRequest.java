package api.request;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Static holder for asking the recovery mail of a forgotten password; the parsed reply goes to the callback.
 */
public abstract class DtoRequest extends ApiBase {

    public interface DtoCallback extends BaseCallback {

        void onDtoLoaded(BaseDto dto);

    }

    /**
     * Sent before any login, so it is not gated by shouldSendSession and is always enqueued.
     */
    public static void requestDto(String json, final DtoCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        api.forgotMail(HttpClients.createJsonBody(json))
                .enqueue(new LoggingCallback() {
                    @Override
                    public void handleFailure(Call apiCall, Throwable throwable) {
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(Call apiCall, Response apiResponse) {
                        try {
                            checkResponseCode(apiResponse.code());
                            BaseDto dto = JsonResponseParser.parseBaseDto((String) apiResponse.body());
                            callback.onDtoLoaded(dto);
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }
                    }
                });
    }

}
