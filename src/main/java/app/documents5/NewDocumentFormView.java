/*
 * Screen contract the new-document presenter drives: it exposes the title field and chosen file
 * URI and opens gallery, file picker or camera.
 */
package app.documents5;

import base.BaseView;

import android.net.Uri;
import android.widget.EditText;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface NewDocumentFormView extends BaseView {
    EditText getTitleInput();
    void showSelectedFile(String url, String description);
    void showNoDocumentError();
    void openGallery();
    void openFilePicker();
    void openCamera();
    void close();
    Uri getDocumentUri();
    void errorService(HappyException ex);
}
