/*
 * Downloads raw file bytes for a url and reports the outcome through FileDownloadCallback. Unlike
 * the String-based loaders beside it, this one uses a plain Retrofit Callback and reads the body
 * as an OkHttp ResponseBody. After the session check, onResponse runs checkResponseCode, reads the
 * whole body into memory and calls onFileDownloaded. A HappyException is routed by subtype:
 * AuthorizationException to onAuthorizationError, NotAssignedException to onNotAssigned, any other
 * to failureCall. An IOException while reading becomes a ServiceBadResponseException whose message
 * comes from AppSession.
 */
package app.tickets2;

import android.os.Bundle;

import app.api2.TicketApi;
import base.ApiBase;
import base.BaseCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.network2.HttpClients;
import app.util3.AppSession;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.NotAssignedException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import java.io.IOException;

public abstract class FileDownloader extends ApiBase {
    
    public static void downloadFile(final String url,
                                    final Bundle extras,
                                    final FileDownloadCallback callback) {
        
        final TicketApi api = HttpClients.getClient().create(TicketApi.class);
        
        final boolean hasValidSession = HttpClients.shouldSendSession(true, url);
        
        if (hasValidSession) {
            final Call call = api.downloadFile(HttpClients.createJsonBody(url));
            call.enqueue(new Callback() {
                @Override
                public void onResponse(final Call call, final Response response) {
                    // Starts as null, so a response without a body still reaches onFileDownloaded,
                    // carrying null instead of an array.
                    byte[] fileBytes = null;
                    try {
                        checkResponseCode(response.code());
                        
                        if (response.body() != null) {
                            // bytes() loads the entire body into one array, so memory use grows
                            // with file size. It can throw IOException, which is handled in the
                            // catch below.
                            fileBytes = ((ResponseBody) response.body()).bytes();
                        }
                        
                        callback.onFileDownloaded(fileBytes, extras);
                    } catch (final HappyException exception) {
                        // Only the authorization branch hands extras back. onNotAssigned receives
                        // the exception alone, and every other HappyException subtype falls
                        // through to failureCall.
                        if (exception instanceof AuthorizationException) {
                            callback.onAuthorizationError(extras, exception);
                        } else if (exception instanceof NotAssignedException) {
                            callback.onNotAssigned(exception);
                        } else {
                            callback.failureCall(exception);
                        }
                    } catch (final IOException e) {
                        // The original IOException is not kept. The caller sees only a
                        // ServiceBadResponseException built from the string AppSession stores
                        // under the key ERROR_DOWNLOAD_FILE.
                        final ServiceBadResponseException exception =
                                new ServiceBadResponseException(AppSession.getSessionString("ERROR_DOWNLOAD_FILE"));
                        callback.failureCall(exception);
                    }
                }
                
                @Override
                public void onFailure(final Call call, final Throwable throwable) {
                    // The throwable is discarded. Every transport failure is reported as a new
                    // ConnectionServiceException without its cause.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
    
    public interface FileDownloadCallback extends BaseCallback {
        
        void onNotAssigned(final HappyException exception);
        
        void onFileDownloaded(final byte[] fileBytes, final Bundle extras);
        
        void onAuthorizationError(final Bundle extras, final HappyException exception);
    }
}
