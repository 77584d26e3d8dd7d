/*
 * Downloads a file's bytes, writes them to document storage under a new name and reports the
 * resulting Uri to a FilePreviewPresenter. download shows a preparing state and starts
 * DownloadBytesRequest with this object as its callback; onBytesDownloaded or failureCall then
 * reports back. The presenter must be set through setView first, because both result paths do
 * nothing without it. prepareFile deletes a stored document named by the last segment of its Uri.
 */
package ui.file.download;

import android.content.Context;
import android.net.Uri;

import api.request.DownloadBytesRequest;

import app.storage3.DocumentStorageController;
import app.util3.AppSession;
import ui.datetext.DateUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class FileDownloadModel implements FileDownloader, DownloadBytesRequest.DownloadBytesCallback {
    /**
     * Set by setView and null until then; while it is null, downloaded bytes are dropped and
     * failures go unreported.
     */
    private FilePreviewPresenter view;
    private final Context context;

    public FileDownloadModel(Context context) {
        this.context = context;
    }

    /**
     * Procede a almacenar el documento descargado para ser leído.
     */
    @Override
    public void onBytesDownloaded(byte[] data) {
        if (view == null) {
            return;
        }

        DocumentStorageController storageController = new DocumentStorageController(context);

        Calendar cal = DateUtils.currentCalendar();

        // The name joins the year, the zero-based month and the day with separators, followed by
        // a random suffix, so each saved file gets its own name.
        StringBuilder sb = new StringBuilder();
        sb.append("file_");
        sb.append(cal.get(Calendar.YEAR));
        sb.append('_');
        sb.append(cal.get(Calendar.MONTH));
        sb.append('_');
        sb.append(cal.get(Calendar.DAY_OF_MONTH));
        sb.append('_');
        sb.append(UUID.randomUUID());

        try {
            // The builder is read twice with identical text, so the Uri lookup names the file that
            // was just saved.
            storageController.saveDocument(data, sb.toString());
            Uri uri = storageController.getDocumentUri(sb.toString());

            // The Uri is passed on only after a successful save; on an IOException the presenter
            // gets no Uri.
            view.setFileUri(uri);

        } catch (IOException e) {
            String defaultError = AppSession.getSessionString("ERROR_DOWNLOAD_FILE");
            WriteDocumentException notDialogEx = new WriteDocumentException(defaultError);

            view.errorService(notDialogEx);
        }

        // Reached after both success and the IOException branch; any other exception type escapes
        // before this line.
        view.finishLoading();
    }

    @Override
    public void setView(FilePreviewPresenter view) {
        this.view = view;
    }

    @Override
    public void download(String url) {
        if (view != null) {
            view.showPreparing();
        }
        DownloadBytesRequest.execute(url, this);
    }

    @Override
    public void prepareFile(Uri uri) {
        DocumentStorageController storageController = new DocumentStorageController(context);
        List<String> segments = uri.getPathSegments();
        // If the Uri has no path segments, size() - 1 is -1 and get throws
        // IndexOutOfBoundsException.
        storageController.deleteDocument(segments.get(segments.size() - 1));
    }

    @Override
    public void failureCall(HappyException ex) {
        if (view != null) {
            view.errorService(ex);
            view.finishLoading();
        }
    }
}
