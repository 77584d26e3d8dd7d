package app.document.service;

import app.api2.DocumentApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import hs.E_2;
import hs.d_2;

public abstract class DocumentReadService extends ApiBase {

    public interface MarkReadCallback extends BaseCallback {
    }

    /**
     * The callback is never invoked. Both handlers are empty, and nothing runs when
     * shouldSendSession is false.
     */
    public static void markDocumentRead(final String documentId, final MarkReadCallback callback) {
        DocumentApi mDocumentApi = (DocumentApi) HttpClients.getClient().create(DocumentApi.class);

        // Without a session this method returns silently, with no error reported.
        if (HttpClients.shouldSendSession(true, documentId)) {
            d_2 call = mDocumentApi.removeFileUpload(HttpClients.createJsonBody(documentId));
            call.B0(new LoggingCallback() {
                @Override
                public void handleSuccess(final d_2 call, final E_2 response) {
                }

                @Override
                public void handleFailure(d_2 call, Throwable t) {
                }
            });
        }
    }
}
