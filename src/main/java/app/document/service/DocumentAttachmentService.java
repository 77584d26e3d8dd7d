/*
 * Sends a JSON request through the PersonalApi sendDocument endpoint and returns the parsed
 * BaseDto through AttachmentCallback, together with the caller's Bundle.
 * HttpClients.shouldSendSession decides whether the call is made at all. When it refuses, the
 * callback gets a BadRequestException right away, before any call is enqueued. Responses arrive in
 * LoggingCallback: handleSuccess checks the status code, parses the body and reports success,
 * while a HappyException or a transport failure becomes a failureCall.
 */
package app.document.service;

import android.os.Bundle;

import com.valtevel.woworker.dto.BaseDto;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.PersonalApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import retrofit2.Response;
import retrofit2.Call;

public abstract class DocumentAttachmentService extends ApiBase {

    public interface AttachmentCallback extends BaseCallback {
        void onAttachmentsLoaded(BaseDto response, Bundle extraBundle);
    }

    public static void loadDocumentAttachments(final String requestBody, final Bundle extraBundle, final AttachmentCallback callback) {
        PersonalApi mPersonalApi = HttpClients.getClient().create(PersonalApi.class);

        if (HttpClients.shouldSendSession(true, requestBody)) {
            Call call = mPersonalApi.sendDocument(HttpClients.createJsonBody(requestBody));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(final Call call, final Response response) {
                    try {
                        // If checkStatusCode throws a HappyException, parsing and
                        // onAttachmentsLoaded are skipped and the error goes to failureCall.
                        ApiBase.checkStatusCode(response.code());

                        BaseDto attachments = JsonResponseParser.parseBaseDto((String) response.body());

                        callback.onAttachmentsLoaded(attachments, extraBundle);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable t) {
                    // Any transport failure is reported as a new ConnectionServiceException, and
                    // the Throwable t is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
