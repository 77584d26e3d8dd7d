/*
 * Feeds a RecyclerView whose first row is a calendar view, followed by one row per CalendarItem
 * and a trailing action row. Position 0 is type 0. Positions 1 to n map to items[position-1], with
 * type 1 for row type 1 and type 2 otherwise. Position n+1 is type 3, so the count is n+2. Each
 * bind of the calendar row re-wires it to the VacationsView: a month change inside the response's
 * years selects that year, and a cell tap splits that day's entries into requests and details.
 * updateData swaps the calendar and items, rebuilds the day index and clears firstLoad, so the
 * initial date range is applied only before the first update.
 */
package com.valtevel.woworker.ui.profile.vacations;

import app.binding.CalendarEventBinding;
import app.binding.ImageTextItemBinding;
import app.binding.TextLabelBinding;
import app.binding.TwoFieldRowBinding;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.vacations.CalendarDayIndex;
import app.vacations.VacationsView;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;
import com.valtevel.woworker.dto.response.ResponseVacationsCalendar;
import com.valtevel.woworker.ui.profile.vacations.VacationsCalendarPresenter.CalendarItem;

import calendar.CalendarDay2;
import calendar.AttachItemView;

import java.util.ArrayList;
import java.util.Calendar;

public class VacationsAdapter extends RecyclerView.Adapter {

    /**
     * A yyyy-MM-dd string that bounds the initial calendar range.
     */
    private String startDate;
    /**
     * True until updateData runs, so the start-date range is applied only on binds before the
     * first update.
     */
    private boolean firstLoad = true;

    // Private value holders
    private final Activity activity;
    private ResponseVacationsCalendar calendar;
    private ArrayList items;
    /**
     * Rebuilt every time the calendar changes so the calendar view always gets an index matching
     * the response.
     */
    private CalendarDayIndex calendarData;
    /**
     * An empty guid colors the calendar positive; any other value uses the no-items color.
     */
    private final String guid;
    private final VacationsView presenter;

    public VacationsAdapter(Activity activity, ResponseVacationsCalendar calendar,
                            ArrayList items, String guid, String startDate, VacationsView presenter) {
        this.activity = activity;
        this.calendar = calendar;
        this.items = items;
        this.guid = guid;
        this.startDate = startDate;
        this.presenter = presenter;
        // calendar must be non-null here, since its day list is read immediately.
        this.calendarData = new CalendarDayIndex(calendar.getCalendar());
    }

    public void updateData(ResponseVacationsCalendar calendar, ArrayList items) {
        this.calendar = calendar;
        this.items = items;
        this.calendarData = new CalendarDayIndex(calendar.getCalendar());
        firstLoad = false;
        // A full rebind, because both the item count and the calendar row change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 items the count is 5: position 0 is the calendar, 1 to 3 are
        // items[0..2], and 4 is the action row.
        if (position == 0) {
            return 0;
        }
        // Checked before items.get so the last position never indexes past the list.
        if (position == items.size() + 1) {
            return 3;
        }
        VacationsCalendarPresenter.CalendarItem item = (CalendarItem) items.get(position - 1);
        if (item.getRowType() == 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        return items.size() + 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CalendarViewHolder) {
            CalendarViewHolder calendarHolder = (CalendarViewHolder) holder;
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Screen width minus 24dp converted to pixels; at 3x density a 1080 px screen gives
            // 1080 - 72 = 1008.
            int width = size.x - ContextUtils.dpToPx(24);

            if (TextUtils.isEmpty(guid)) {
                calendarHolder.calendarView.setColor(activity.getResources().getColor(R.color.positive));
            } else {
                calendarHolder.calendarView.setColor(activity.getResources().getColor(R.color.text_no_items));
            }
            calendarHolder.calendarView.setClickChangeMonth(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> years = calendar.getYears();
                    int currentYear = calendarHolder.calendarView.getYearShowing();
                    // Years are compared as strings. A shown year missing from the response's list
                    // resets the month offset instead of selecting that year.
                    if (years.contains(String.valueOf(currentYear))) {
                        presenter.setSelectedYear(currentYear);
                    } else {
                        calendarHolder.calendarView.resetMonthOffset();
                    }
                }
            });
            calendarHolder.calendarView.setClickCell(new AttachItemView() {
                @Override
                public void onCellClick(int rowPos, int colPos, int cellPos, CalendarDay2 dayInfo) {
                    ArrayList<CalendarDay> request = new ArrayList<>();
                    ArrayList<CalendarDay> detail = new ArrayList<CalendarDay>();
                    // Each entry of the tapped cell goes to request or detail by isRequest.
                    for (CalendarDay day : (ArrayList<CalendarDay>) dayInfo.getDays()) {
                        if (day.isRequest()) {
                            request.add(day);
                        } else {
                            detail.add(day);
                        }
                    }
                    if (detail.size() > 0) {
                        // Only the first detail is shown: its name, or its title when the name is
                        // empty.
                        String text = TextUtils.isEmpty(detail.get(0).getName()) ? detail.get(0).getTitle() :
                                detail.get(0).getName();
                        presenter.showText(text);
                    }
                    // Both branches can run on one tap, showing the detail text and also the
                    // request day picker.
                    if (request.size() > 0) {
                        presenter.showDays(request, dayInfo.getYear(),
                                dayInfo.getMonth());
                    }
                }
            });
            calendarHolder.calendarView.setWidth(width);
            calendarHolder.calendarView.setData(calendarData);
            // Applies only before updateData and only when startDate is set; the range runs from
            // today to the parsed start date.
            if (firstLoad && !TextUtils.isEmpty(startDate)) {
                Calendar today = Calendar.getInstance();
                calendarHolder.calendarView.setDateRange(today.getTime(),
                        DateUtils.parseDateWithFormat(startDate, "yyyy-MM-dd"));
            }
            // Refreshed after width, data and range are set so it draws with all of them.
            calendarHolder.calendarView.refreshCalendar();
        } else if (holder instanceof TextViewHolder) {
            TextViewHolder textHolder = (TextViewHolder) holder;
            CalendarItem item = (CalendarItem) items.get(position - 1);
            textHolder.titleView.setText(item.getTitle());
        } else if (holder instanceof DetailViewHolder) {
            DetailViewHolder detailHolder = (DetailViewHolder) holder;
            CalendarItem item = (CalendarItem) items.get(position -1);
            detailHolder.titleView.setText(item.getLabel());
            detailHolder.subtitleView.setText(item.getValue());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            CalendarEventBinding binding = CalendarEventBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CalendarViewHolder(binding);
        } else if (viewType == 1) {
            TextLabelBinding binding = TextLabelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TextViewHolder(binding);
        } else if (viewType == 2) {
            TwoFieldRowBinding binding = TwoFieldRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DetailViewHolder(binding);
        } else {
            // Type 3, and any other type, becomes an ActionViewHolder; onBindViewHolder has no
            // branch for it, so that row keeps its layout's defaults.
            ImageTextItemBinding binding = ImageTextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ActionViewHolder(binding);
        }
    }

    public static class CalendarViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        CalendarEvents calendarView;

        public CalendarViewHolder(CalendarEventBinding binding) {
            super(binding.getRoot());
            rootView = itemView;
            calendarView = binding.calendarEvents;
        }
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        TextViewCF titleView;

        public TextViewHolder(TextLabelBinding binding) {
            super(binding.getRoot());
            rootView = itemView;
            titleView = binding.label;
        }
    }

    public static class DetailViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        LinearLayout container;
        TextView titleView;
        TextView subtitleView;

        public DetailViewHolder(TwoFieldRowBinding binding) {
            super(binding.getRoot());
            rootView = itemView;
            titleView = binding.titleText;
            subtitleView = binding.subtitleText;
            container = binding.container;
        }
    }

    public static class ActionViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        LinearLayout container;
        ImageView iconView;
        TextView labelView;

        public ActionViewHolder(ImageTextItemBinding binding) {
            super(binding.getRoot());
            rootView = itemView;
            container = binding.itemLayout;
            iconView = binding.iconImage;
            labelView = binding.labelText;
        }
    }
}
