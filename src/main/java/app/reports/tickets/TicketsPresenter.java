package app.reports.tickets;

import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

/**
 * Declares what a ticket screen's presenter offers: attaching the view, requesting a page of
 * tickets with filters and sort, sending status updates, and reading, translating or saving user
 * values.
 */
interface TicketsPresenter {

  void attachView(TicketsView view);

  void requestTickets(String type, int page, int limit, ArrayList filters, String sort);

  ResponseLogin getUserData();

  String getDisplayValue(String string);

  String translateKey(String key);

  void saveUserValue(String key, String value);

  void sendTicketUpdate(String ticketId, long statusId, String comment);

  void saveTickets(ArrayList<String> tickets, int page, String typeTicket, int itemCount);

  void showTickets(ArrayList<String> myTickets);
}
