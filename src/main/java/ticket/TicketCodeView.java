/*
 * What the ticket screen must do: show a ticket with its QR text, set the status color, and show
 * the content.
 */
package ticket;

import base.BaseView;

import com.valtevel.woworker.beans.Ticket;

public interface TicketCodeView extends BaseView {
    void showTicket(Ticket ticket, String qrValue);
    void setStatusColor(int color);
    void showContent();
}
