/*
 * Callbacks DocumentUploader uses to report submission progress, success and service errors.
 */
package app.documents5;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface NewDocumentView {
    void onUploadSuccess();
    void errorService(HappyException ex);
    void startLoading(String message, boolean cancelable);
    void finishLoading();
}
