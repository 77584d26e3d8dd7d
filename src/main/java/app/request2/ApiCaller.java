/*
 * Fetches an attachment asynchronously. It builds the WorkingHoursApi service, sends the JSON body
 * only if a session should be sent, and reports through AttachmentCallback. On success the body is
 * parsed into a ResponseLupeAttachment. A HappyException from checkResponse or from parsing, or
 * any transport failure, goes to onError instead.
 */
package app.request2;

import com.valtevel.woworker.dto.response.ResponseLupeAttachment;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

import app.util3.JsonResponseParser;

import app.network2.HttpClients;
import app.network2.LoggingCallback;

import app.api2.WorkingHoursApi;

import base.ApiBase;
import base.BaseCallback;

/**
 * Calls the API to fetch an attachment.
 */
public abstract class ApiCaller extends ApiBase {
    public interface AttachmentCallback extends BaseCallback {
        void onAttachmentLoaded(ResponseLupeAttachment attachment);

        void onError(HappyException exception);
    }

    /**
     * Fetches an attachment through the API.
     *
     * @param requestBody  Request body
     * @param callback     Api response callback
     */
    public static void fetchAttachment(String requestBody, AttachmentCallback callback) {
        WorkingHoursApi api = HttpClients.getClient().create(WorkingHoursApi.class);
        // When this is false no request is sent and neither callback method ever runs, so a caller
        // waiting on it gets no answer.
        boolean shouldLogin = HttpClients.shouldSendSession(true, requestBody);
        if (shouldLogin) {
            Call call = api.getAttachment(HttpClients.createJsonBody(requestBody));
            call.enqueue(new LoggingCallback() {
                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        checkResponse(response.code());

                        // The body is cast to String, so the client's converter must produce
                        // Strings.
                        ResponseLupeAttachment data = JsonResponseParser.parseLupeAttachment((String) response.body());

                        callback.onAttachmentLoaded(data);
                    } catch (HappyException e) {
                        callback.onError(e);
                    }
                }

                @Override
                public void handleFailure(Call call, Throwable throwable) {
                    // The original Throwable is dropped; callers only see a generic
                    // ConnectionServiceException.
                    callback.onError(new ConnectionServiceException());
                }
            });
        }
    }
}
