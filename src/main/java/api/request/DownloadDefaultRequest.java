/*
 * Downloads the default server experiments as raw bytes from a parameterless endpoint and delivers
 * them to DownloadDefaultCallback. The request goes out with no payload and no session guard, and
 * the response is handled in a plain Retrofit Callback rather than a LoggingCallback.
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

/**
 * Delegate for an endpoint without parameters that returns raw bytes
 * instead of the standard JSON envelope.
 *
 * <p>Any failure while reading the body is reported as a
 * {@link WriteDocumentException}.
 */
public abstract class DownloadDefaultRequest extends ApiBase {

    public interface DownloadDefaultCallback extends BaseCallback {
        void onDefaultBytesDownloaded(byte[] fileBytes);
    }

    public static void execute(final DownloadDefaultCallback callback) {
        final MainApi api = HttpClients.getClient()
                .create(MainApi.class);

        api.getDefaultServerExperiments()
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // Retrofit calls onResponse for every HTTP reply, including error
                            // codes, so the code is checked before the body is touched.
                            checkResponseCode(response.code());
                            byte[] fileBytes = ((okhttp3.ResponseBody) response.body()).bytes();
                            callback.onDefaultBytesDownloaded(fileBytes);
                        } catch (HappyException error) {
                            callback.failureCall(error);
                        } catch (Exception e) {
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
