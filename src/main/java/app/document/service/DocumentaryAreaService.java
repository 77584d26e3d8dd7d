/*
 * Posts a JSON request string through DocumentApi.getAdvancedDocuments and delivers the result to
 * DocumentaryAreaCallback. On success the body is parsed into a ResponseDocumentaryArea. The raw
 * String body goes along with it, with the caller's Bundle as it was, so the caller can keep or
 * reparse the original JSON. Requests rejected by shouldSendSession fail at once with a
 * BadRequestException. Error statuses surface as a HappyException through failureCall, and
 * transport errors as a ConnectionServiceException.
 */
package app.document.service;

import android.os.Bundle;

import com.valtevel.woworker.dto.response.ResponseDocumentaryArea;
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

/**
 * Loads documents in the documentary area
 */
public abstract class DocumentaryAreaService extends ApiBase {

    public interface DocumentaryAreaCallback extends BaseCallback {
        void onDocumentaryAreaLoaded(ResponseDocumentaryArea response, Bundle extraBundle, String responseBody);
    }

    public static void loadDocumentaryArea(final String requestBody, final Bundle extraBundle, final DocumentaryAreaCallback callback) {
        DocumentApi mDocumentApi = HttpClients.getClient().create(DocumentApi.class);

        if (HttpClients.shouldSendSession(true, requestBody)) {
            Call call = mDocumentApi.getAdvancedDocuments(HttpClients.createJsonBody(requestBody));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        ApiBase.checkStatusCode(response.code());

                        ResponseDocumentaryArea responseDocumentaryArea = JsonResponseParser.parseDocumentaryArea((String) response.body());

                        // response.body() is read a second time and returns the object already
                        // parsed, so the parsed result and the raw string describe the same
                        // payload.
                        callback.onDocumentaryAreaLoaded(responseDocumentaryArea, extraBundle, (String) response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
