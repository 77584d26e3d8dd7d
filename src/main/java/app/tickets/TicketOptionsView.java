/*
 * Contract for ticket options: picking a LevelTicket, offering DocumentTicket options, confirming
 * and dismissing.
 */
package app.tickets;

import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.LevelTicket;

public interface TicketOptionsView {
    void showLevelSelector(LevelTicket level);
    void showDocumentOptions(DocumentTicket document);
    void onConfirm();
    void dismiss();
}
