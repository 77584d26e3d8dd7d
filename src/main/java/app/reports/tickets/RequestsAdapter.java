/*
 * Lists request tickets in a RecyclerView, optionally headed by a calendar, with section labels
 * and ticket rows taken from TicketGroups rows. If the calendar list given to the constructor is
 * non-empty, position 0 is the calendar and every later position maps to rows at position minus
 * one. The view type chosen for a position decides which binding onCreateViewHolder inflates and
 * which branch onBindViewHolder runs. Tapping a calendar cell gathers that cell's request entries
 * and passes them, with the cell's month and year, to TicketsView.showCalendarDays.
 */
package app.reports.tickets;

import app.binding.CalendarBinding;
import app.binding.CfTextBinding;
import app.binding.EllipsableRowBinding;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.tickets.TicketItemViewHolder;
import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;

import calendar.AttachItemView;
import calendar.CalendarDay2;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class RequestsAdapter extends RecyclerView.Adapter {
  private final Activity activity;
  private final TicketsView ticketsView;
  /**
   * Calendar entries shown in the header; the calendar reads them through calendarIndex, not this
   * list.
   */
  private ArrayList calendarTickets;
  private ArrayList rows;
  private View.OnClickListener clickListener;
  private int accentColor;
  private CalendarDayIndex calendarIndex;
  /**
   * Set only in the constructor; updateData rebuilds the index but leaves this flag as it was, so
   * whether the header row exists depends on the list first passed in.
   */
  private boolean hasCalendarHeader = false;

  public RequestsAdapter(
      Activity activity,
      ArrayList calendarTickets,
      ArrayList rows,
      int color,
      View.OnClickListener listener,
      TicketsView view) {
    this.activity = activity;
    this.calendarTickets = calendarTickets;
    this.rows = rows;
    accentColor = color;
    clickListener = listener;
    ticketsView = view;
    // With an empty list no header is shown and calendarIndex stays null.
    if (calendarTickets.size() > 0) {
      hasCalendarHeader = true;
      calendarIndex = new CalendarDayIndex(this.calendarTickets);
    }
  }

  // Shifts the adapter position past the calendar header, if one is shown.
  private int toDataPosition(int position) {
    if (hasCalendarHeader) {
      // With a header, adapter position 3 reads rows index 2.
      return position - 1;
    }
    return position;
  }

  public void updateData(ArrayList calendarTickets, ArrayList rows) {
    this.calendarTickets = calendarTickets;
    this.rows = rows;
    // Rebuilds the index from the new list, even an empty one, and notifyDataSetChanged makes
    // every visible row rebind against the new data.
    calendarIndex = new CalendarDayIndex(calendarTickets);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    if (hasCalendarHeader) {
      // One extra item for the calendar header.
      return rows.size() + 1;
    }
    return rows.size();
  }

  // 0: calendar header, 1: section header, 2: ticket row.
  @Override
  public int getItemViewType(int position) {
    if (hasCalendarHeader && position == 0) {
      return 0;
    }
    // Rows of type 1 are section headers; any other row type is shown as a ticket row.
    TicketGroups.TicketRow row = (TicketGroups.TicketRow) rows.get(toDataPosition(position));

    if (row.getType() == 1) {
      return 1;
    }

    return 2;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof CalendarViewHolder) {
      CalendarViewHolder calendarViewHolder = (CalendarViewHolder) holder;
      // The calendar is sized to the screen width minus 24dp.
      Display display = activity.getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      int width = size.x - ContextUtils.dpToPx(24);
      calendarViewHolder.calendar.setColor(accentColor);
      // The listener is set again on every bind; only entries marked as requests are passed on,
      // and a cell with none of them triggers nothing.
      calendarViewHolder.calendar.setClickCell(
          new AttachItemView() {
            @Override
            public void onCellClick(int position, int type, int row, CalendarDay2 dayCell) {
              ArrayList tickets = new ArrayList();
              for (CalendarDay day : (ArrayList<CalendarDay>) dayCell.getDays()) {
                if (day.isRequest()) {
                  tickets.add(day);
                }
              }
              if (tickets.size() > 0) {
                ticketsView.showCalendarDays(tickets, dayCell.getMonth(), dayCell.getYear());
              }
            }
          });
      calendarViewHolder.calendar.setWidth(width);
      // The calendar draws from the index, so setData must come before refreshCalendar.
      calendarViewHolder.calendar.setData(calendarIndex);
      calendarViewHolder.calendar.refreshCalendar();
    } else if (holder instanceof DateHeaderHolder) {
      DateHeaderHolder headerHolder = (DateHeaderHolder) holder;
      TicketGroups.TicketRow row = (TicketGroups.TicketRow) rows.get(toDataPosition(position));
      headerHolder.titleView.setText(row.getLabel());
    } else if (holder instanceof TicketItemViewHolder) {
      TicketItemViewHolder itemViewHolder = (TicketItemViewHolder) holder;
      // Header rows carry a null ticket, hence the null check below.
      Ticket ticket = ((TicketGroups.TicketRow) rows.get(toDataPosition(position))).getTicket();
      itemViewHolder.setTag(ticket);

      if (ticket != null) {
        itemViewHolder.titleText.setText(ticket.getCategoryName());

        itemViewHolder.titleText.setTextColor(ContextCompat.getColor(activity, R.color.textColor));

        // Color.parseColor below throws if the ticket's status color string is not a valid color.
        itemViewHolder.dateText.setText(ticket.getStatusName().toUpperCase());

        itemViewHolder.dateText.setTextColor(Color.parseColor(ticket.getStatusColor()));

        itemViewHolder.descriptionText.setPadding(0, 0, 25, 0);
        itemViewHolder.descriptionText.setMaxLines(6);
        itemViewHolder.descriptionText.setText(ticket.getLastMessage().getMessage());

        // "... " has the dots at indices 0 to 2, so the span from index 3 colors the space and the
        // translated label while the dots keep the default text color.
        SpannableString spannable =
            new SpannableString("... " + AppSession.getSessionString("VIEW_MORE"));
        spannable.setSpan(
            new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary)),
            3,
            spannable.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        itemViewHolder.descriptionText.setEllipsis(spannable, 0);

        // Reformats the creation time from "yyyy-MM-dd HH:mm:ss" to "dd/MM/yyyy HH:mm" after the
        // translated label.
        itemViewHolder.statusText.setText(
            AppSession.getSessionString("REQUEST_OF")
                + " "
                + DateUtils.convertDateString(
                    ticket.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm"));

        // SRC_ATOP tints the avatar's visible pixels with the status color.
        itemViewHolder.avatar.setColorFilter(
            Color.parseColor(ticket.getStatusColor()), PorterDuff.Mode.SRC_ATOP);
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 0) {
      CalendarBinding binding =
          CalendarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new CalendarViewHolder(binding);
    } else if (viewType == 1) {
      CfTextBinding binding =
          CfTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new DateHeaderHolder(binding);
    } else {
      EllipsableRowBinding binding =
          EllipsableRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      // The one shared click listener is attached to each ticket row root when the row is created;
      // binding later sets the ticket as the holder's tag.
      binding.getRoot().setOnClickListener(clickListener);
      return new TicketItemViewHolder(binding);
    }
  }

  /**
   * Holds the text view that shows a section label such as the pending or completed heading.
   */
  public static class DateHeaderHolder extends RecyclerView.ViewHolder {
    private final View root;
    TextViewCF titleView;

    public DateHeaderHolder(CfTextBinding binding) {
      super(binding.getRoot());
      root = binding.getRoot();
      titleView = binding.messageText;
    }
  }
}
