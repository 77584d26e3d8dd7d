/*
 * Splits tickets into completed and pending groups by status id and flattens them into display
 * rows. Each non-empty group gets a labelled header row (type 1) followed by one row per ticket
 * (type 2), pending first, then completed; empty input gives no rows. The rows are built once in
 * the constructor and later queried for calendar data.
 */
package app.reports.tickets;

import android.text.TextUtils;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;

import java.util.ArrayList;
import java.util.Collections;

import app.util3.AppSession;

public class TicketGroups {

  private boolean hasCompletedHeader = false;
  private boolean hasPendingHeader = false;
  private ArrayList pendingTickets = new ArrayList();
  private ArrayList completedTickets = new ArrayList();
  private final ArrayList allTickets = new ArrayList();
  private ArrayList rows = new ArrayList();

  public TicketGroups(ArrayList tickets) {
    // Pending rows are built before completed rows, so pending tickets always come first; a header
    // is added only before a group's first ticket.
    splitByStatus(tickets);
    for (Ticket ticket : (ArrayList<Ticket>) pendingTickets) {
      if (!hasPendingHeader) {
        rows.add(new TicketRow(AppSession.getSessionString("PENDING"), null, 1));
        hasPendingHeader = true;
      }
      rows.add(new TicketRow("", ticket, 2));
    }
    for (Ticket ticket : (ArrayList<Ticket>) completedTickets) {
      if (!hasCompletedHeader) {
        rows.add(new TicketRow(AppSession.getSessionString("COMPLETED"), null, 1));
        hasCompletedHeader = true;
      }
      rows.add(new TicketRow("", ticket, 2));
    }
  }

  private void splitByStatus(ArrayList tickets) {
    for (Ticket ticket : (ArrayList<Ticket>) tickets) {
      // Status ids 3, 4 and 15 count as completed and every other id as pending; input order is
      // kept inside each group.
      if (ticket.getIdStatus() == 3 || ticket.getIdStatus() == 4 || ticket.getIdStatus() == 15) {
        completedTickets.add(ticket);
      } else {
        pendingTickets.add(ticket);
      }
    }
  }

  public boolean hasCalendarEntries() {
    boolean hasEntries = false;
    // Stops at the first ticket row whose calendar start, end and color are all non-empty; header
    // rows are skipped since their ticket is null.
    for (int i = 0; i < rows.size() && !hasEntries; i++) {
      TicketRow row = (TicketRow) rows.get(i);
      if (row.getType() == 2) {
        if (!TextUtils.isEmpty(row.getTicket().getCalendarStartDate())
            && !TextUtils.isEmpty(row.getTicket().getCalendarEndDate())
            && !TextUtils.isEmpty(row.getTicket().getCalendarColor())) {
          hasEntries = true;
        }
      }
    }

    return hasEntries;
  }

  public ArrayList getCalendarDays() {
    ArrayList listDays = new ArrayList();
    for (TicketRow row : (ArrayList<TicketRow>) rows) {
      // Every ticket row becomes an entry, including tickets without calendar dates; the index
      // then skips those whose dates do not parse.
      if (row.getType() == 2) {
        CalendarDay day = new CalendarDay();
        day.setDate(row.getTicket().getCreatedAt());
        day.setStartDate(row.getTicket().getCalendarStartDate());
        day.setEndDate(row.getTicket().getCalendarEndDate());
        day.setColor(row.getTicket().getCalendarColor());
        day.setInfo(row.getTicket().getCategoryName());
        day.setObject(row.getTicket());
        // Marked as requests, so colorFor ignores these entries and the adapters' cell click keeps
        // them.
        day.setRequest(true);
        listDays.add(day);
      }
    }

    // Sorting relies on CalendarDay being Comparable.
    Collections.sort(listDays);

    return listDays;
  }

  public ArrayList getRows() {
    return rows;
  }

  // type 1: section header with a label, type 2: ticket row.
  class TicketRow {
    String label;
    Ticket ticket;
    int type;

    public TicketRow(String label, Ticket ticket, int type) {
      this.label = label;
      this.ticket = ticket;
      this.type = type;
    }

    public Ticket getTicket() {
      return ticket;
    }

    public String getLabel() {
      return label;
    }

    public int getType() {
      return type;
    }
  }
}
