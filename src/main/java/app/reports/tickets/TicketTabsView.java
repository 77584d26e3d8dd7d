/*
 * Declares the callbacks a tabbed ticket screen provides to its logic: adapter and tab setup, tab
 * counts and badges, refresh, filter and keyboard state, showing a ticket, reporting service
 * errors and showing calendar requests.
 */
package app.reports.tickets;

import base.BaseView;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

interface TicketTabsView extends BaseView {

  void setAdapter(Object adapter);

  void showEmptyTabs();

  TabsTicketsActivity getTabsActivity();

  void setActionsEnabled(boolean enabled);

  void setSelectedTab(int lastSelectedTab);

  void showBadge();

  void showTabCount(int i);

  void showTabLists(ArrayList<TypeTicket> myTickets, ArrayList managedTickets);

  void setRefreshing(boolean refreshing);

  void hideKeyboard();

  void setFilterVisible(boolean visible);

  void hideTabs();

  void showTicket(Ticket ticket);

  void errorService(HappyException e);

  /**
   * Takes the request entries of one calendar cell together with that cell's month and year.
   */
  void showCalendarDays(ArrayList<CalendarDay> requests, int month, int year);
}
