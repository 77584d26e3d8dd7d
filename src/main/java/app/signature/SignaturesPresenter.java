/*
 * Lists what the signature presenter offers to its two partners: screen and tab actions called by
 * the fragment, and result handlers the interactor calls when a request completes or fails.
 */
package app.signature;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.dto.response.ResponseListSigns;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SignaturesPresenter {

    void loadScreen();

    void showLoading(String message);

    void onSignsLoaded(ResponseListSigns response);

    void onResetRequested();

    void showTab(int index);

    void errorService(HappyException e);

    void loadTicketTypes();

    void finishLoading();

    void reloadSignatures();

    void showLoadSignsError();

    void loadSignatureDetail(String guid);

    void onPinRequested();

    /**
     * When isRetry is true, the PIN is sent before any download happens.
     */
    void downloadDocument(String guid, DocumentTicket document, boolean isRetry);

    void onPinRetry(DocumentTicket ticket, String guid, boolean hasSavedPin);

    void askPinForDocument(DocumentTicket ticket, String guid);

    void openDocumentFile(DocumentTicket ticket, String guid);
}
