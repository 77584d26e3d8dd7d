/*
 * Fetches a BaseDto for a user through the addLegalText endpoint and passes it to onDtoLoaded. The
 * flow has three steps: a synchronous shouldSendSession gate, an enqueued call, then a status
 * check with validateResponseCode followed by parseBaseDto on reply. Transport failures map to
 * ConnectionServiceException. A HappyException from the check or the parse goes to failureCall as
 * is.
 */
package api.request;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseDtoRequest extends ApiBase {

    public interface BaseDtoCallback extends BaseCallback {

        void onDtoLoaded(BaseDto response);

    }

    public static void fetchBaseDto(String userId, final BaseDtoCallback callback) {
        MainApi api = HttpClients.getClient().create(MainApi.class);

        // If the gate fails, the callback gets a BadRequestException immediately and the network
        // is never touched.
        if(HttpClients.shouldSendSession(true, userId)) {
            api.addLegalText(HttpClients.createJsonBody(userId))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                // The status is checked with validateResponseCode; any
                                // HappyException it throws skips the parse and lands in the catch
                                // below.
                                validateResponseCode(apiResponse.code());
                                BaseDto response = JsonResponseParser
                                        .parseBaseDto((String) apiResponse.body());
                                callback.onDtoLoaded(response);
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
