/*
 * Declares the callbacks a ticket list screen provides: showing ticket details and lists, loading
 * and empty states, status updates, service errors, the current page, and calendar request
 * entries.
 */
package app.reports.tickets;

import android.view.View;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.dto.response.ResponseManagedTickets;
import com.valtevel.woworker.dto.response.ResponseTicketItem;
import com.valtevel.woworker.dto.response.ResponseUserTickets;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface TicketsView {

  void showTicketDetail(ResponseTicketItem data);

  TypeTicket getTypeTicket();

  void showEmpty();

  void hideEmpty();

  void showMessage(String message);

  void showTicketItem(ResponseTicketItem data);

  void updateTicketStatus(
      ResponseTicketItem existingTicket,
      long toStatus,
      String toStatusName,
      String toStatusColor);

  void startLoading(String title, boolean cancelable);

  void finishLoading();

  void showUserTickets(ResponseUserTickets responseUserTickets);

  void showManagedTickets(ArrayList data);

  void showPendingTickets(ArrayList data);

  void onFilterClick(View v);

  void errorService(HappyException e);

  int getPageNumber();

  ArrayList getTickets();

  void showManagedResponse(ResponseManagedTickets response);

  /**
   * Both adapters call this only with a non-empty list of request entries from a tapped calendar
   * cell, plus that cell's month and year.
   */
  void showCalendarDays(ArrayList days, int month, int year);
}
