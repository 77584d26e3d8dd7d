/*
 * Posts the JSON through FavouriteApi.getFavourites, parses the reply with
 * JsonResponseParser.parseFavourites and passes the resulting ResponseFavourites to
 * onFavouritesLoaded. failureCall gets BadRequestException when the session check stops the
 * request before sending. It gets ConnectionServiceException when the call fails, and otherwise
 * the HappyException from checkResponseCode or from parsing.
 */
package api.request;

import app.api2.FavouriteApi;
import com.valtevel.woworker.dto.response.ResponseFavourites;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Static holder for the user's favourites; the parsed list goes to the listener.
 */
public abstract class FavouritesRequest extends ApiBase {

    public interface Listener extends BaseCallback {

        void onFavouritesLoaded(ResponseFavourites response);

    }

    public static void requestFavourites(String json, final Listener callback) {
        // This endpoint lives on FavouriteApi rather than MainApi, which is created from the same
        // shared client.
        FavouriteApi api = HttpClients.getClient().create(FavouriteApi.class);

        // Without a sendable session nothing is sent and failureCall runs immediately.
        if(HttpClients.shouldSendSession(true, json)) {
            api.getFavourites(HttpClients.createJsonBody(json))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            // The throwable is dropped, so the caller cannot tell a timeout from
                            // any other transport error.
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                // A bad status throws before parsing, so onFavouritesLoaded never
                                // gets a half-built response.
                                checkResponseCode(apiResponse.code());
                                ResponseFavourites response = JsonResponseParser
                                        .parseFavourites((String) apiResponse.body());
                                callback.onFavouritesLoaded(response);
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
