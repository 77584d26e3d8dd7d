/*
 * Declares what the signature presenter can ask of its screen beyond BaseView: list setup, tab
 * selection and the empty state; PIN, reset and alert dialogs; and navigation to documents, web
 * pages and ticket screens.
 */
package app.signature;

import base.BaseView;

import android.net.Uri;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SignaturesView extends BaseView {

    void showPinDialog(String guidId, DocumentTicket document, boolean hasSavedPin);

    void openAddTicket(TypeTicket ticketType);

    void openDocument(String documentName, Uri documentUri);

    void setAdapter(SignaturesAdapter adapter);

    void openExternalUrl(String url, String guidId);

    void openDetailTicket(String guid);

    void setupLayoutManager();

    void errorService(HappyException e);

    void showEmptyState(boolean isEmpty);

    void showPinResetConfirmation();

    void setupTabs();

    void selectTab(int index);

    void openChangePin();
}
