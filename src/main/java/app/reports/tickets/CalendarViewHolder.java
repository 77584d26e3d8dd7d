/*
 * Holds the calendar widget from an inflated calendar binding so both ticket adapters can
 * configure it when binding their header row.
 */
package app.reports.tickets;

import app.binding.CalendarBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;

public class CalendarViewHolder extends RecyclerView.ViewHolder {
  private final View root;
  protected CalendarEvents calendar;

  public CalendarViewHolder(CalendarBinding binding) {
    super(binding.getRoot());
    root = binding.getRoot();
    calendar = binding.calendar;
  }
}
