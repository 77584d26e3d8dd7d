/*
 * Preview screen contract: it shows a stored file by its Uri and displays service errors.
 */
package ui.file.download;

import android.net.Uri;

import base.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface FilePreviewView extends BaseView {
    void showFile(Uri fileUri);
    void errorService(HappyException ex);
}
