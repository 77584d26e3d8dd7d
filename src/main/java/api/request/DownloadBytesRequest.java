/*
 * Fetches a resource by URL suffix and hands its body to the caller as a byte array. Unlike the
 * JSON requests, it uses a plain Retrofit Callback, has no session guard and does no envelope
 * parsing. Three kinds of failure reach failureCall: a rejected response code, an unreadable body
 * and a transport failure.
 */
package api.request;

import app.api2.MainApi;
import base.ApiBase;
import base.BaseCallback;
import app.network2.HttpClients;
import app.util3.AppSession;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import java.io.IOException;

/**
 * Delegate for endpoints that return raw bytes instead of the
 * standard JSON envelope.
 *
 * <p>The caller passes the resource URL suffix; a failure while reading the
 * body is reported as a {@link WriteDocumentException}.
 */
public abstract class DownloadBytesRequest extends ApiBase {

    public interface DownloadBytesCallback extends BaseCallback {
        void onBytesDownloaded(byte[] fileBytes);
    }

    public static void execute(String urlSuffix, final DownloadBytesCallback callback) {
        final MainApi api = HttpClients.getClient()
                .create(MainApi.class);

        api.fetchUrlResource(urlSuffix)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // Retrofit calls onResponse for non-success HTTP codes too, so the
                            // code is checked before the body is read.
                            checkResponseCode(response.code());
                            // bytes() reads the whole body into memory; only an IOException from
                            // it is converted here, into a WriteDocumentException whose message
                            // comes from the ERROR_DOWNLOAD_FILE session string.
                            byte[] fileBytes = ((okhttp3.ResponseBody) response.body()).bytes();
                            callback.onBytesDownloaded(fileBytes);
                        } catch (HappyException error) {
                            callback.failureCall(error);
                        } catch (IOException e) {
                            WriteDocumentException writeError = new WriteDocumentException(AppSession.getSessionString(
                                    "ERROR_DOWNLOAD_FILE"));
                            callback.failureCall(writeError);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.failureCall(new ConnectionServiceException());
                    }
                });
    }
}
