/*
 * Loads status data for a document ID via DocumentApi.removeDocument and delivers the parsed
 * BaseDto to StatusCallback.onStatusLoaded. Requests are gated by HttpClients.shouldSendSession,
 * and a rejected ID produces an immediate BadRequestException. Inside handleSuccess,
 * checkStatusCode runs before parsing, so a status it rejects never reaches onStatusLoaded. A
 * HappyException from either step goes to failureCall, and transport failures become a
 * ConnectionServiceException.
 */
package app.document.service;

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

public abstract class DocumentStatusService extends ApiBase {

    /**
     * Adds only onStatusLoaded to BaseCallback; failures arrive through the inherited failureCall.
     */
    public interface StatusCallback extends BaseCallback {
        void onStatusLoaded(BaseDto status);
    }

    public static void loadDocumentStatus(final String documentId, final StatusCallback callback) {
        DocumentApi mDocumentApi = HttpClients.getClient().create(DocumentApi.class);

        if (HttpClients.shouldSendSession(true, documentId)) {
            Call call = mDocumentApi.removeDocument(HttpClients.createJsonBody(documentId));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        ApiBase.checkStatusCode(response.code());

                        BaseDto status = JsonResponseParser.parseBaseDto((String) response.body());

                        callback.onStatusLoaded(status);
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
