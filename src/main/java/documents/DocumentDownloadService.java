/*
 * Downloads a document through PersonalApi.downloadDocument, stores its bytes and reports back
 * through a DownloadCallback. download first checks the session against the JSON and then enqueues
 * the request. On a response, the status code is checked, the whole body is read into memory, and
 * the bytes are written under AppUtils.getDocumentFileName, either to the app storage or to
 * Downloads. Results come back through the callback: onDocumentReady once the file is stored, and
 * failureCall with an exception otherwise.
 */
package documents;

import android.content.Context;

import base.ApiBase;
import base.BaseCallback;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import app.api2.PersonalApi;
import app.storage3.DocumentStorageController;
import app.util3.AppSession;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network2.HttpClients;

/**
 * Downloads one file of the user's personal documents, or a whole folder as a zip
 * (/api/personal/document_download), and stores it under AppUtils.getDocumentFileName: in the
 * public Downloads folder when toDownloads is set, else in the app's documents folder
 * (DocumentStorageController.saveDocument), where the documents screen looks for it before opening it.
 */
public abstract class DocumentDownloadService extends ApiBase {

    public interface DownloadCallback extends BaseCallback {

        /** open tells whether the caller asked to open the file once it is stored. */
        void onDocumentReady(DocumentProfile profile, boolean open);
    }

    public static void download(String json, final DocumentProfile profile, Context context, final boolean open,
            final boolean toDownloads, final DownloadCallback callback) {
        // A failed session check ends the call before any network request and is reported as a
        // BadRequestException.
        if (!HttpClients.shouldSendSession(true, json)) {
            callback.failureCall(new BadRequestException());
            return;
        }
        // The application context is used so that the storage controller, which is used later
        // inside the asynchronous callback, does not hold on to an activity passed in as the
        // context.
        final DocumentStorageController storage = new DocumentStorageController(context.getApplicationContext());
        PersonalApi api = HttpClients.getClient().create(PersonalApi.class);

        api.downloadDocument(HttpClients.createJsonBody(json)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    checkResponseCode(response.code());
                    if (response.body() == null) {
                        throw new WriteDocumentException(AppSession.getSessionString("ERROR_DOWNLOAD_FILE"));
                    }
                    // bytes() reads the entire body into memory and can throw IOException, which
                    // the catch below maps to the ERROR_DOWNLOAD_FILE message.
                    byte[] bytes = response.body().bytes();
                    String fileName = AppUtils.getDocumentFileName(profile);
                    if (!toDownloads) {
                        storage.saveDocument(bytes, fileName);
                    } else if (!storage.saveToDownloads(bytes, fileName)) {
                        throw new WriteDocumentException(AppSession.getSessionString("DOC_NOT_DOWNLOADED"));
                    }
                    // open is passed through unchanged, so the caller decides whether to open the
                    // stored file.
                    callback.onDocumentReady(profile, open);
                } catch (HappyException e) {
                    callback.failureCall(e);
                } catch (IOException e) {
                    // IO failures while reading the body become a WriteDocumentException with the
                    // generic download error text.
                    callback.failureCall(new WriteDocumentException(AppSession.getSessionString("ERROR_DOWNLOAD_FILE")));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures, where there is no HTTP response at all, map to
                // ConnectionServiceException; the throwable itself is not passed on.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
