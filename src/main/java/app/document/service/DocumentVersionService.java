/*
 * Posts a prepared JSON request string through DocumentApi.shareDocument and passes the parsed
 * BaseDto to VersionCallback.onVersionsLoaded along with the caller's Bundle. The Bundle is
 * neither read nor changed here. The anonymous LoggingCallback captures it and hands it back as it
 * was, so the caller can recover its context when the asynchronous result arrives.
 * shouldSendSession decides whether the request is sent; otherwise a BadRequestException is
 * reported at once.
 */
package app.document.service;

import android.os.Bundle;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.DocumentApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Response;
import retrofit2.Call;

public abstract class DocumentVersionService extends ApiBase {

    public interface VersionCallback extends BaseCallback {
        void onVersionsLoaded(BaseDto shareResponse, Bundle extraBundle);
    }

    public static void loadDocumentVersions(final String requestBody, final Bundle extraBundle, final VersionCallback callback) {
        DocumentApi mDocumentApi = HttpClients.getClient().create(DocumentApi.class);

        if (HttpClients.shouldSendSession(true, requestBody)) {
            Call call = mDocumentApi.shareDocument(HttpClients.createJsonBody(requestBody));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        // A status rejected here skips parsing and onVersionsLoaded and reaches
                        // failureCall instead.
                        ApiBase.checkStatusCode(response.code());

                        BaseDto shareResponse = JsonResponseParser.parseBaseDto((String) response.body());

                        callback.onVersionsLoaded(shareResponse, extraBundle);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable t) {
                    // The Bundle is not passed with failures, so callers get no context on this
                    // path.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
