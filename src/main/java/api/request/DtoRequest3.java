/*
 * Posts a JSON request to verifyItemUserInfo, parses the body into a BaseDto and returns it with
 * the caller's Bundle through DtoCallback. The raw body text is not passed on. A refused request,
 * a connection failure or a rejected status each end in failureCall.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Response;
import retrofit2.Call;
import base.ApiBase;
import base.BaseCallback;

public abstract class DtoRequest3 extends ApiBase {


    public interface DtoCallback extends BaseCallback {
        /**
         * Only the parsed DTO and the Bundle are delivered; there is no raw JSON argument.
         */
        void onDtoLoaded(BaseDto dto, Bundle extras);
    }

    /**
     * Returns at once; the result comes later through callback, or straight away through
     * failureCall when shouldSendSession refuses.
     */
    public static void fetchDto(String jsonRequest, Bundle localExtras, DtoCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (HttpClients.shouldSendSession(true, jsonRequest)) {
            api.verifyItemUserInfo(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {

                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // A rejected code throws before parseBaseDto runs, so a bad response is
                        // never parsed.
                        ApiBase.checkStatusCode(response.code());
                        BaseDto baseDto = JsonResponseParser.parseBaseDto((String)response.body());
                        // localExtras is passed back as given, so any keys the caller set are
                        // still there in the callback.
                        callback.onDtoLoaded(baseDto, localExtras);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            // Runs synchronously with no request sent.
            callback.failureCall(new BadRequestException());
        }
    }
}
