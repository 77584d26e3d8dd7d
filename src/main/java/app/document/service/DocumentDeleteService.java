/*
 * Posts the given document ID as a JSON body through DocumentApi.markDocumentRead. Both
 * LoggingCallback handlers are empty, so the caller hears nothing once a request is enqueued.
 * DeleteCallback receives only failureCall, and only when shouldSendSession rejects the ID.
 */
package app.document.service;

import com.valtevel.woworker.utils.exceptions.BadRequestException;

import app.api2.DocumentApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import retrofit2.Response;
import retrofit2.Call;

public abstract class DocumentDeleteService extends ApiBase {

    public interface DeleteCallback extends BaseCallback {
    }

    public static void deleteDocument(final String documentId, final DeleteCallback callback) {
        DocumentApi mDocumentApi = HttpClients.getClient().create(DocumentApi.class);

        if (HttpClients.shouldSendSession(true, documentId)) {
            Call call = mDocumentApi.markDocumentRead(HttpClients.createJsonBody(documentId));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                }

                @Override
                public void handleFailure(Call call, Throwable t) {
                }
            });
        } else {
            // Reported on the calling thread before any call is enqueued.
            callback.failureCall(new BadRequestException());
        }
    }
}
