package app.document.service;

import com.valtevel.woworker.utils.exceptions.BadRequestException;

import app.api2.DocumentApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import hs.E_2;
import hs.d_2;

public abstract class DocumentDeleteService extends ApiBase {

    public interface DeleteCallback extends BaseCallback {
    }

    /**
     * The callback is used only when shouldSendSession is false. Once the call is sent, neither
     * handler reports back.
     */
    public static void deleteDocument(final String documentId, final DeleteCallback callback) {
        DocumentApi mDocumentApi = (DocumentApi) HttpClients.getClient().create(DocumentApi.class);

        // Without a session, the BadRequestException failure is the only signal the caller gets.
        if (HttpClients.shouldSendSession(true, documentId)) {
            d_2 call = mDocumentApi.markDocumentRead(HttpClients.createJsonBody(documentId));
            call.B0(new LoggingCallback() {
                @Override
                public void handleSuccess(final d_2 call, final E_2 response) {
                }

                @Override
                public void handleFailure(d_2 call, Throwable t) {
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
