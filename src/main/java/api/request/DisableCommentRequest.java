package api.request;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import hs.E_2;
import hs.d_2;

public abstract class DisableCommentRequest extends ApiBase {

    public interface DisableCommentCallback extends BaseCallback {
        void onDtoReceived(BaseDto baseDto);
    }

    /**
     * Guard, transport and response code errors all end in failureCall.
     */
    public static void execute(String jsonPayload, final DisableCommentCallback callback) {
        final MainApi api = HttpClients.getClient()
                .create(MainApi.class);

        // When the guard fails, execute reports BadRequestException at once and returns without a
        // call.
        if (!HttpClients.shouldSendSession(true, jsonPayload)) {
            callback.failureCall(new BadRequestException());
            return;
        }

        api.disableComment(HttpClients.createJsonBody(jsonPayload))
                .B0(new LoggingCallback() {
                    @Override
                    public void handleFailure(d_2 call, Throwable t) {
                        callback.failureCall(new ConnectionServiceException());
                    }

                    @Override
                    public void handleSuccess(d_2 call, E_2 response) {
                        try {
                            // Must come before parsing so onDtoReceived only gets accepted
                            // responses.
                            checkResponseCode(response.b());
                            BaseDto result = JsonResponseParser.parseBaseDto((String) response.a());
                            callback.onDtoReceived(result);
                        } catch (HappyException error) {
                            callback.failureCall(error);
                        }
                    }
                });
    }
}
