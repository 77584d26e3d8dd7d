/*
 * Sends a document ID as a JSON body through DocumentApi.removeFileUpload without reporting any
 * outcome. When shouldSendSession rejects the ID nothing happens. Both response handlers are
 * empty, so MarkReadCallback receives no call on any path.
 */
package app.document.service;

import app.api2.DocumentApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import retrofit2.Response;
import retrofit2.Call;

public abstract class DocumentReadService extends ApiBase {

    public interface MarkReadCallback extends BaseCallback {
    }

    public static void markDocumentRead(final String documentId, final MarkReadCallback callback) {
        DocumentApi mDocumentApi = HttpClients.getClient().create(DocumentApi.class);

        // There is no else branch here, unlike the sibling services, so a rejected ID is dropped
        // without notice.
        if (HttpClients.shouldSendSession(true, documentId)) {
            Call call = mDocumentApi.removeFileUpload(HttpClients.createJsonBody(documentId));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                }

                @Override
                public void handleFailure(Call call, Throwable t) {
                }
            });
        }
    }
}
