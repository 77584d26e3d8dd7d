/*
 * Sends the caller's JSON to MainApi.logout, parses the reply as a BaseDto, and echoes the
 * caller's postValue flag back with the outcome. The flag plays no part in building the request;
 * it only travels with the asynchronous call to the callback.
 */
package api.request;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import base.ApiBase;
import base.BaseCallback;

public abstract class FlaggedDtoApi extends ApiBase {
    public FlaggedDtoApi () {

    }

    /**
     * postValue comes back through onFlaggedDtoLoaded and onFlaggedError. Connection failures and
     * a refused session check go to failureCall, which carries no flag, so callers get the flag
     * only for responses that actually arrived.
     */
    public static void fetchFlaggedDto(final String json, final boolean postValue, final FlaggedDtoCallback callback) {
        final MainApi api = HttpClients.getClient().create(MainApi.class);
        if (HttpClients.shouldSendSession(true, json)) {
            api.logout(HttpClients.createJsonBody(json)).enqueue(new LoggingCallback () {
                @Override
                public void handleFailure(Call call, Throwable throwable) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkStatus(response.code());
                        BaseDto dto = JsonResponseParser.parseBaseDto((String) response.body());
                        callback.onFlaggedDtoLoaded(dto, postValue);
                    } catch (HappyException e) {
                        callback.onFlaggedError(e, postValue);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface FlaggedDtoCallback extends BaseCallback {
        void onFlaggedDtoLoaded(BaseDto dto, boolean postValue);
        void onFlaggedError(HappyException e, boolean postValue);
    }
}
