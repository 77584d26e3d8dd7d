/*
 * Contract for the actions taken on a ticket. It covers loading and reloading a ticket, fetching
 * items and previews, attaching or replacing DocumentTicket documents, and running an
 * ActionTicket. It also covers commenting and reassigning, and showing worker, assignable,
 * preview, sign and alert dialogs.
 */
package app.tickets;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponsePreview;
import com.valtevel.woworker.dto.response.ResponseTicketItem;

import java.util.ArrayList;

public interface TicketActionsView {
    ResponseLogin getUserData();
    /**
     * Unlike getTicketItem, this lookup also takes the ticket type.
     */
    ResponseTicketItem findTicketItem(String ticketId, int ticketType);
    ResponseTicketItem getTicketItem(String ticketId);
    void onRetry();
    void updateStatus(int status, String description);
    boolean isBusy();
    ResponsePreview getPreview(String url);
    void attachDocument(String messageId, DocumentTicket document);
    void showPreviewDialog(String url, String title);
    void showSignDialog(String title, String url);
    void showWorkers(ArrayList workers, int level, String OID, int action, String userName);
    void showError(String message);
    void replaceDocument(String messageId, String docType, DocumentTicket document);
    /**
     * Links a TicketDetailView, the screen contract declared in the same package, to these
     * actions.
     */
    void attachView(TicketDetailView ticketDetailView);
    void reloadTicket();
    void executeAction(int docID, String DocType, ActionTicket action, String tagID, int level, boolean is64);
    void showAlert(String content, boolean shouldExit);
    void loadTicket(String ticketId, int ticketType, boolean isRefresh);

    void showAssignable(ArrayList assignable, int id, String level, int nextLevel, String
            title);

    void submitComment(String comment, String usernames, int action, int level,
                       boolean isReassign);
}
