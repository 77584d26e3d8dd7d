/*
 * Drives a file preview from saved state: restoreState supplies the url, the file name and a
 * previously stored Uri, and startDownload either downloads the url or shows that stored Uri. The
 * constructor creates a FileDownloadModel on the view's context and registers itself as that
 * model's view. Download results therefore return through setFileUri, errorService and
 * finishLoading, which forward to the FilePreviewView.
 */
package ui.file.download;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.util3.AppSession;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class FilePreviewPresenterImpl implements FilePreviewPresenter {
    private String url;
    private String fileName;

    private Uri fileUri;
    private Uri savedUri;

    private final FileDownloader downloader;
    private final FilePreviewView view;

    public FilePreviewPresenterImpl(FilePreviewView view) {
        this.view = view;
        downloader = new FileDownloadModel(view.getContext());
        downloader.setView(this);
    }

    @Override
    public void startDownload() {
        // url is assigned only in restoreState, so nothing happens until a non-empty "key_url" has
        // been restored; a url without "http" and no saved Uri also does nothing.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("http")) {
                downloader.download(url);
            } else if (savedUri != null){
                view.showFile(savedUri);
            }
        }
    }

    @Override
    public void showPreparing() {
        // The preparing notice is shown through showError.
        view.showError(AppSession.getSessionString("PREPARING"));
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("key_url");
            fileName = savedInstanceState.getString("name");
            savedUri = savedInstanceState.getParcelable("uri");
        }
    }

    @Override
    public void reloadFile() {
        if (fileUri != null) {
            // Only deletes the file from the last successful download; it does not start a new
            // one.
            downloader.prepareFile(fileUri);
        }
    }

    @Override
    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
        view.showFile(fileUri);
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public String getTitle() {
        if (!TextUtils.isEmpty(fileName)) {
            return AppUtils.getSegmentOrEmpty(fileName);
        } else {
            return "";
        }
    }
}
