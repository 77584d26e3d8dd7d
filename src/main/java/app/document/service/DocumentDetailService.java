/*
 * Requests details for one document ID through DocumentApi.addDocument and delivers the parsed
 * BaseDto to DetailCallback.onDetailLoaded. HttpClients.createJsonBody wraps the ID as a JSON
 * body, which is sent only when shouldSendSession accepts it. Otherwise a BadRequestException is
 * reported at once. On a response, the status check runs before the body is parsed, and a
 * HappyException from either step goes to failureCall instead of onDetailLoaded.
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

public abstract class DocumentDetailService extends ApiBase {

    public interface DetailCallback extends BaseCallback {
        void onDetailLoaded(BaseDto response);
    }

    public static void loadDocumentDetail(final String idDocument, final DetailCallback callback) {
        DocumentApi mDocumentApi = HttpClients.getClient().create(DocumentApi.class);

        if (HttpClients.shouldSendSession(true, idDocument)) {
            Call call = mDocumentApi.addDocument(HttpClients.createJsonBody(idDocument));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        ApiBase.checkStatusCode(response.code());

                        BaseDto responseRead = JsonResponseParser.parseBaseDto((String) response.body());

                        callback.onDetailLoaded(responseRead);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable t) {
                    // Network errors map to a ConnectionServiceException that drops the original
                    // Throwable, so callers cannot tell one kind of I/O failure from another.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
