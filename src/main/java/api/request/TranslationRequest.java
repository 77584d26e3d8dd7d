/*
 * Calls MainApi.getAppTexts with a JSON body built from the type string and delivers the parsed
 * ResponseTranslation to a TranslationCallback. The session check gates the request; if it fails,
 * failureCall gets BadRequestException synchronously. A reply is status-checked and parsed with
 * parseTranslation. The result is returned with the caller's Bundle but without the raw body text.
 */
package api.request;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseTranslation;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;

public abstract class TranslationRequest extends ApiBase {

    public static void requestTranslation(final String type, final Bundle bundle, final TranslationCallback callback) {
        MainApi client = HttpClients.getClient().create(MainApi.class);
        if(HttpClients.shouldSendSession(true, type)) {
            client.getAppTexts(HttpClients.createJsonBody(type)).enqueue(new LoggingCallback() {
                @Override
                public void handleFailure(Call call, Throwable t) {
                    // Transport errors reach the caller only as ConnectionServiceException, with
                    // the original Throwable discarded.
                    callback.failureCall(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkResponseCode(response.code());
                        // A HappyException thrown here or by the status check goes to failureCall,
                        // and onTranslationLoaded is not called.
                        ResponseTranslation responseTranslation = JsonResponseParser.parseTranslation((String) response.body());
                        callback.onTranslationLoaded(responseTranslation, bundle);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }
            });
        }else{
            callback.failureCall(new BadRequestException());
        }
    }

    public interface TranslationCallback extends BaseCallback {
        void onTranslationLoaded(ResponseTranslation data, Bundle bundle);
    }

}
