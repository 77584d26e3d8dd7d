/*
 * Callback surface between the download model and a preview screen: the model reports preparation,
 * the saved Uri, errors and completion through it.
 */
package ui.file.download;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface FilePreviewPresenter {
    String getTitle();
    void restoreState(Bundle savedInstanceState);

    void reloadFile();

    void startDownload();
    void setFileUri(Uri fileUri);

    void errorService(HappyException ex);
    void showPreparing();

    void finishLoading();
}
