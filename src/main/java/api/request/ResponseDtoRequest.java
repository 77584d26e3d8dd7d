/*
 * Posts the given JSON to MainApi.addWallSettings and reports the reply to a ResponseDtoCallback.
 * Once the session check allows it, the call is enqueued. An accepted reply is read by
 * JsonResponseParser.parseGroupContentHome into a ResponseRawList. That list and the body it came
 * from go to onResponseDto, and a HappyException raised on the way ends in failureCall.
 */
package api.request;

import app.api2.MainApi;
import com.valtevel.woworker.dto.response.ResponseRawList;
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
 * Static holder for switching a group on or off in the home content; the groups come back parsed and raw, to be cached.
 */
public abstract class ResponseDtoRequest extends ApiBase {

    public interface ResponseDtoCallback extends BaseCallback {

        void onResponseDto(ResponseRawList responseDto, String body);

    }

    /**
     * The JSON is sent as given, wrapped by HttpClients.createJsonBody; nothing here checks or
     * edits it.
     */
    public static void requestResponseDto(String json, final ResponseDtoCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // Without a sendable session nothing is sent and failureCall runs immediately.
        if(HttpClients.shouldSendSession(true, json)) {
            api.addWallSettings(HttpClients.createJsonBody(json))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            // Any transport error, whatever its cause, becomes a new
                            // ConnectionServiceException.
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                checkResponseCode(apiResponse.code());
                                ResponseRawList response = JsonResponseParser
                                        .parseGroupContentHome((String) apiResponse.body());
                                // Parsed and raw values come from the same body string, so a
                                // caller caching the text can rebuild the same ResponseRawList
                                // later.
                                callback.onResponseDto(response, (String) apiResponse.body());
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
