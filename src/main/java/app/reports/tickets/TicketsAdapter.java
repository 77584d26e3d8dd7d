/*
 * Shows a paged ticket list in a RecyclerView: an optional calendar header at position 0, one row
 * per ticket, then always one footer row. setTickets appends a page or replaces the list, updates
 * the server total and the footer's listener, and can switch the header on. The footer compares
 * loaded tickets with the total to show either a load-more action or an end-of-list message.
 * Tapping a calendar cell passes the cell's request entries to TicketsView.showCalendarDays.
 */
package app.reports.tickets;

import app.binding.CalendarBinding;
import app.binding.EllipsableRowBinding;
import app.binding.LinearTextBinding;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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

import androidx.core.graphics.ColorUtils;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.customviews.TextViewCF;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class TicketsAdapter extends RecyclerView.Adapter {

  private final TicketsView ticketsView;
  /**
   * The same list object is returned by getTickets and changed in place by setTickets.
   */
  private ArrayList tickets;
  private View.OnClickListener itemClickListener;
  private Activity activity;
  private View.OnLongClickListener itemLongClickListener;
  /**
   * Total ticket count reported for the list; the footer compares the loaded count with it.
   */
  private int totalCount;
  private int accentColor;
  /**
   * Cleared once the footer shows end of list, and only set again by setTickets.
   */
  private View.OnClickListener loadMoreListener;
  private CalendarDayIndex calendarIndex;
  private boolean hasCalendarHeader = false;

  public TicketsAdapter(
      Activity activity,
      ArrayList tickets,
      ArrayList calendarDays,
      int totalCount,
      int color,
      View.OnClickListener listener,
      View.OnLongClickListener longClickListener,
      View.OnClickListener loadMoreListener,
      TicketsView view) {
    this.activity = activity;
    this.tickets = tickets;
    this.totalCount = totalCount;
    accentColor = color;
    itemClickListener = listener;
    itemLongClickListener = longClickListener;
    this.loadMoreListener = loadMoreListener;
    ticketsView = view;
    // With no calendar days there is no header and calendarIndex stays null.
    if (calendarDays.size() > 0) {
      hasCalendarHeader = true;
      calendarIndex = new CalendarDayIndex(calendarDays);
    }
  }

  // Shifts the adapter position past the calendar header, if one is shown.
  private int toDataPosition(int position) {
    if (hasCalendarHeader) {
      return position - 1;
    }
    return position;
  }

  public ArrayList getTickets() {
    return tickets;
  }

  public void setTickets(
      ArrayList newTickets,
      ArrayList calendarDays,
      int totalCount,
      View.OnClickListener loadMoreListener,
      boolean clear) {
    if (clear) {
      // clear replaces the list with the new page; otherwise the page is appended.
      tickets.clear();
    }
    tickets.addAll(newTickets);
    this.totalCount = totalCount;
    this.loadMoreListener = loadMoreListener;
    // Once the header is on it stays on; an empty calendarDays list leaves the flag and the
    // previous index unchanged.
    if (calendarDays.size() > 0) {
      hasCalendarHeader = true;
      calendarIndex = new CalendarDayIndex(calendarDays);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // With 10 tickets and a header this gives 12 items: calendar at 0, tickets at 1 to 10, footer
    // at 11.
    int count = tickets.size();
    if (hasCalendarHeader) {
      count++;
    }
    // Footer row for "load more" / "end of list".
    count++;
    return count;
  }

  // 3: calendar header, 2: footer, 1: ticket row.
  @Override
  public int getItemViewType(int position) {
    // The footer is the last position: tickets.size() + 1 with a header, tickets.size() without.
    if (hasCalendarHeader && position == 0) {
      return 3;
    } else if ((hasCalendarHeader && position == tickets.size() + 1)
        || (!hasCalendarHeader && position == tickets.size())) {
      return 2;
    }

    // Every remaining position is a ticket row.
    return 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof CalendarViewHolder) {
      CalendarViewHolder calendarViewHolder = (CalendarViewHolder) holder;
      Display display = activity.getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      int width = size.x - ContextUtils.dpToPx(24);
      calendarViewHolder.calendar.setColor(accentColor);
      calendarViewHolder.calendar.setClickCell(
          new AttachItemView() {
            @Override
            public void onCellClick(int position, int type, int row, CalendarDay2 dayCell) {
              ArrayList tickets = new ArrayList();
              for (CalendarDay day : (ArrayList<CalendarDay>) dayCell.getDays()) {
                // Only entries marked as requests are passed on; a cell without any triggers
                // nothing.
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
    } else if (holder instanceof TicketItemViewHolder) {
      // With a header, position 1 reads ticket index 0.
      Ticket ticket = (Ticket) tickets.get(toDataPosition(position));

      TicketItemViewHolder itemViewHolder = (TicketItemViewHolder) holder;
      itemViewHolder.setTag(ticket);

      itemViewHolder.titleText.setText(ticket.getGuid() + " - " + ticket.getCategoryName());

      itemViewHolder.titleText.setTextColor(ContextCompat.getColor(activity, R.color.textColor));

      itemViewHolder.subtitleText.setVisibility(View.VISIBLE);
      itemViewHolder.subtitleText.setText(
          ticket.getUserName() + " - " + DateUtils.toRelativeText(ticket.getCreatedAt()));

      // Adds a second subtitle line with the delivery date only when the ticket has a receipt
      // date.
      if (!TextUtils.isEmpty(ticket.getReceiptDate())) {
        itemViewHolder.subtitleText.setText(
            itemViewHolder.subtitleText.getText()
                + "\n"
                + AppSession.getSessionString("DELIVERY_DATE")
                + ": "
                + DateUtils.formatStringDate(ticket.getReceiptDate(), "dd/MM/yyyy"));
      }
      // The level name, when present, is put before the uppercased status name.
      if (TextUtils.isEmpty(ticket.getLevelname())) {
        itemViewHolder.dateText.setText(ticket.getStatusName().toUpperCase());
      } else {
        itemViewHolder.dateText.setText(
            ticket.getLevelname() + " - " + ticket.getStatusName().toUpperCase());
      }

      // Color.parseColor throws if the status color string is not a valid color.
      itemViewHolder.dateText.setTextColor(Color.parseColor(ticket.getStatusColor()));

      itemViewHolder.descriptionText.setPadding(0, 0, 25, 0);
      itemViewHolder.descriptionText.setMaxLines(6);
      itemViewHolder.descriptionText.setText(ticket.getLastMessage().getMessage());

      SpannableString spannable =
          new SpannableString("... " + AppSession.getSessionString("VIEW_MORE"));
      // "... " has the dots at indices 0 to 2, so the span from index 3 colors the space and the
      // translated label while the dots keep the default color.
      spannable.setSpan(
          new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary)),
          3,
          spannable.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      itemViewHolder.descriptionText.setEllipsis(spannable, 0);

      String date;
      // Shows the last message's time, falling back to the ticket's creation time when the message
      // has none; both are reformatted to "dd/MM/yyyy HH:mm".
      if (TextUtils.isEmpty(ticket.getLastMessage().getCreatedAt())) {
        date =
            DateUtils.convertDateString(
                ticket.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm");
      } else {
        date =
            DateUtils.convertDateString(
                ticket.getLastMessage().getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm");
      }
      itemViewHolder.statusText.setText(
          AppSession.getSessionString("REQUEST_LAST_MESSAGE_DATE") + " " + date);

      // Both branches set background, tint and icon, because recycled holders would otherwise keep
      // a previous ticket's checked look.
      if (ticket.isChecked()) {
        // Alpha 25 out of 255 gives a faint wash of the accent color behind a checked row.
        itemViewHolder.headerLayout.setBackgroundColor(ColorUtils.setAlphaComponent(accentColor, 25));
        itemViewHolder.avatar.setColorFilter(accentColor);
        itemViewHolder.avatar.setImageDrawable(
            activity.getResources().getDrawable(R.drawable.ic_check_circle));
      } else {
        itemViewHolder.headerLayout.setBackgroundColor(
            ContextCompat.getColor(itemViewHolder.headerLayout.getContext(), R.color.gray));

        itemViewHolder.avatar.setColorFilter(
            Color.parseColor(ticket.getStatusColor()), PorterDuff.Mode.SRC_ATOP);

        itemViewHolder.avatar.setImageDrawable(
            activity.getResources().getDrawable(R.drawable.ic_message_circle));
      }

    } else if (holder instanceof LoadMoreHolder) {
      LoadMoreHolder loadMoreHolder = (LoadMoreHolder) holder;
      // The listener is attached first and removed again below when the list is complete.
      loadMoreHolder.root.setOnClickListener(loadMoreListener);
      loadMoreHolder.messageView.setTextColor(accentColor);
      // With 20 of 45 tickets loaded the footer offers LOAD_MORE; at 45 of 45 it shows
      // END_OF_LIST.
      if (tickets.size() < totalCount) {
        loadMoreHolder.messageView.setText(AppSession.getSessionString("LOAD_MORE"));
      } else {
        loadMoreHolder.messageView.setText(AppSession.getSessionString("END_OF_LIST"));
        loadMoreHolder.messageView.setTextColor(
            activity.getResources().getColor(R.color.header_bg_drawer_color));
        // Dropping the stored listener keeps later binds from re-enabling the footer until
        // setTickets supplies a new one.
        loadMoreListener = null;
        loadMoreHolder.root.setOnClickListener(null);
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 3) {
      CalendarBinding binding =
          CalendarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new CalendarViewHolder(binding);
    } else if (viewType == 2) {
      LinearTextBinding binding =
          LinearTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new LoadMoreHolder(binding);
    } else {
      EllipsableRowBinding binding =
          EllipsableRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      // Click and long-click listeners are attached once per created row; binding sets the ticket
      // as the holder's tag.
      binding.getRoot().setOnClickListener(itemClickListener);
      binding.getRoot().setOnLongClickListener(itemLongClickListener);
      return new TicketItemViewHolder(binding);
    }
  }

  /**
   * Footer row holding the clickable root and the text that reads either load more or end of list.
   */
  public static class LoadMoreHolder extends RecyclerView.ViewHolder {

    View root;
    TextViewCF messageView;

    public LoadMoreHolder(LinearTextBinding binding) {
      super(binding.getRootView());
      root = binding.getRoot();
      messageView = binding.labelText;
    }
  }
}
