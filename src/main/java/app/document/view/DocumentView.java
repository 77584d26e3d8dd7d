/*
 * Declares what a document screen offers its presenter: progress and dialog control, binding and
 * showing a Document, empty, retry and content states, list refresh and scrolling, error
 * reporting, and access to the hosting Activity and the current document ID.
 */
package app.document.view;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DocumentView {

    void setProgress(int progressDialog);

    void finishLoading();

    void bindDocument(Document document);

    void showToast(String message);

    void refreshView();

    void showDialog();

    void dismissDialog();

    Document getDocument();

    void startLoading(String id, boolean isLoadingMore);

    Activity getActivity();

    void showDocumentInfo(Document document, String wallName, String publicationDate);

    void showContent();

    void refreshList();

    void clearForm();

    void errorService(HappyException e);

    void scrollToTop();

    void hideEmptyState();

    void showEmptyState();

    void hideRetry();

    void showRetry();

    /**
     * Takes the Bundle saved by the hosting screen so that its state can be rebuilt.
     */
    void restoreState(Bundle savedInstanceState);

    String getDocumentId();
}
