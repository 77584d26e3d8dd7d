/*
 * Declares the UI operations a document detail screen adds to BaseView: messages, showing or
 * closing a Document, loading state, and separate on/off switches for the share, download, delete,
 * move, comments and status actions.
 */
package app.document.view;

import base.BaseView;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DocumentDetailView extends BaseView {

    void showMessage(String message);
    void errorService(HappyException error);
    void showDocument(Document document);
    void clearSelection();
    void setSignatureRequired(boolean required);
    void setLoadingMore(boolean loadingMore);
    void closeDocument();
    void refreshDocument();
    void showNoContent();
    void setShareEnabled(boolean enabled);
    void setDownloadEnabled(boolean enabled);
    void setDeleteEnabled(boolean enabled);
    void setMoveEnabled(boolean enabled);
    void setCommentsEnabled(boolean enabled);
    void setStatusEnabled(boolean enabled);
    /**
     * Takes an id and an int status code, so one document's status can be updated without passing
     * a Document.
     */
    void updateStatus(String id, int status);
}
