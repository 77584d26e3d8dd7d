/*
 * Sends the caller's JSON to FavouriteApi.addFavourite, parses the reply as a BaseDto and hands
 * it, with the caller's Bundle, to a DtoCallback. The service interface is FavouriteApi rather
 * than MainApi, but it is built from the same HttpClients.getClient() and follows the same gate.
 * If HttpClients.shouldSendSession refuses the JSON, failureCall gets a BadRequestException and no
 * network call is made.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.FavouriteApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import base.ApiBase;
import base.BaseCallback;

public abstract class DtoApi extends ApiBase {
    public DtoApi() {}

    public static void fetchDto(final String json, final Bundle extras, final DtoCallback callback) {
        FavouriteApi api = HttpClients.getClient().create(FavouriteApi.class);

        if (HttpClients.shouldSendSession(true, json)) {
            api.addFavourite(HttpClients.createJsonBody(json)).enqueue(new LoggingCallback () {
                @Override
                public void handleFailure(Call call, Throwable throwable) {
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        // A status refused by checkStatus and a body the parser refuses both land
                        // in failureCall, so onDtoLoaded only sees a parsed DTO.
                        checkStatus(response.code());
                        BaseDto dto = JsonResponseParser.parseBaseDto((String) response.body());
                        callback.onDtoLoaded(dto, extras);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface DtoCallback extends BaseCallback {
        void onDtoLoaded(BaseDto dto, Bundle extras);
    }
}
