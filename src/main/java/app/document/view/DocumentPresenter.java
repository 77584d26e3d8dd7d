/*
 * Declares the presenter for document screens. setView links it to a DocumentView, and the other
 * methods open, page through, comment on, change the status of, move, delete or share documents.
 */
package app.document.view;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.dto.response.ResponseLogin;

public interface DocumentPresenter {

    void setView(DocumentView mView);

    void openDocumentById(String id);

    void requestPage(String id, int newPage);

    ResponseLogin getUserData();

    void addComment(String id, String comment);

    void changeStatus(String id, int newStatus);

    void moveDocument(Document document, int sentFolder);

    void deleteDocument(Document document);

    void shareDocument(Document document, String email, String comment);
}
