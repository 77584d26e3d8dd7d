/*
 * Lets a presenter register for results, start a download and delete a stored file.
 */
package ui.file.download;

import android.net.Uri;

public interface FileDownloader {
    void setView(FilePreviewPresenter view);
    void download(String url);

    void prepareFile(Uri uri);
}
