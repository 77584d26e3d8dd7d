/*
 * Contract for the media viewer's email and document-download work; results go back to the
 * presenter given to setView.
 */
package app.mediaviewer;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.dto.response.ResponseLogin;

public interface DocumentEmailModel
{
    void setView(MediaViewerPresenter presenter);

    void sendEmail(Document document, String to, String body, String categoryId);

    void downloadDocument(Document document);

    ResponseLogin getUserData();
}
