/*
 * Fetches a single Document by ID through DocumentApi.getDocumentItem and returns it via
 * DocumentCallback.onDocumentLoaded. The flow matches the other document services: a
 * shouldSendSession guard, a JSON body from createJsonBody, an enqueued call, then the status
 * check and parsing inside handleSuccess. Unlike the services that return a BaseDto, this one
 * parses the body with JsonResponseParser.parseDocument into a Document bean.
 */
package app.document.service;

import com.valtevel.woworker.beans.Document;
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
 * Loads a document by its ID
 */
public abstract class DocumentService extends ApiBase {

    public interface DocumentCallback extends BaseCallback {
        void onDocumentLoaded(Document document);
    }

    public static void loadDocument(final String documentId, final DocumentCallback callback) {
        DocumentApi mDocumentApi = HttpClients.getClient().create(DocumentApi.class);

        if (HttpClients.shouldSendSession(true, documentId)) {
            Call call = mDocumentApi.getDocumentItem(HttpClients.createJsonBody(documentId));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        ApiBase.checkStatusCode(response.code());

                        // The body is cast to String because Call and Response are used as raw
                        // types here, and the parser reads that text.
                        Document document = JsonResponseParser.parseDocument((String) response.body());

                        callback.onDocumentLoaded(document);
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
            // A rejected ID is reported synchronously, so failureCall runs before loadDocument
            // returns.
            callback.failureCall(new BadRequestException());
        }
    }
}
