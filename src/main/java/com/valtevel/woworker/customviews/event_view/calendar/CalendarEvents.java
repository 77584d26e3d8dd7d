/*
 * Month calendar view that draws a Monday-first grid of day cells under a title and previous/next
 * buttons. The cells are filled from whichever source the last setData call gave: stories, a day
 * index, a time-slot calculator or a ticket index. The shown month is a base date (dateMillis, or
 * the current time when it is 0) moved by monthOffset months, and the navigation buttons and the
 * year picker change that offset and redraw. refreshCalendar rebuilds the whole grid, and each day
 * cell sends its clicks to the shared AttachItemView listener together with the cell's
 * CalendarDay2 tag. None of the setters redraw, so callers set dates and data first and then call
 * refreshCalendar.
 */
package com.valtevel.woworker.customviews.event_view.calendar;

import app.binding.ImageGridItemBinding2;
import calendar.AttachItemView;
import calendar.CalendarDay2;
import app.calendar2.CalendarWeek;
import app.calendar2.YearPickerView;
import app.priverio.CalendarDayView;
import app.priverio.StatusBadgeView;
import app.chips.ChipFactory;
import app.chips.ThemedChipFactory;
import app.calendar.slots.TimeSlotCalculator;
import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;
import app.vacations.CalendarDayIndex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class CalendarEvents extends LinearLayout {


    /**
     * Months between the base date's month and the shown month, where negative values go back; for
     * example a March base date with -2 shows January.
     */
    private int monthOffset = 0;
    /**
     * Offset as it was before the last previous/next click, which resetMonthOffset restores.
     */
    private int defaultOffset;
    /**
     * Year of the month drawn by the last refreshCalendar; isOtherYear compares against it and
     * story clicks report it as their year.
     */
    private int displayedYear;
    // 100: stories, 101: day index, 102: event checker, 103: ticket index
    protected int dataMode = 0;

    /**
     * Raw map from day of month (autoboxed Integer) to a list of Story, built by setData(list) for
     * one month only.
     */
    private HashMap storiesByDay = new HashMap();
    private CalendarDayIndex dayIndex;
    private TimeSlotCalculator eventChecker;
    private app.reports.tickets.CalendarDayIndex ticketIndex;

    protected AttachItemView cellClickListener;
    private View.OnClickListener changeMonthListener;

    protected int cellWidth;
    protected int cellHeight;
    protected int color = AppUtils.primaryColor;

    /**
     * Base date in millis; every date computation falls back to the current time while this is 0.
     */
    private long dateMillis = 0;
    private String formatTitle;
    private boolean navButtonsVisible;
    private boolean highlightToday;
    private boolean showOtherMonthDays;
    private boolean selectorOpen;
    private boolean showYearSelector;
    protected CalendarHeader header;


    public CalendarEvents(Context context, AttributeSet attrs) {
        super(context, attrs);
        initValues();
        this.cellWidth = ContextUtils.dpToPx(40);
        // Derived once here: for example, 40dp at density 2 is 80px, and 80 / 1.3 = 61.5 rounds to
        // 62px; setWidth later changes cellWidth but not this.
        this.cellHeight = Math.round(cellWidth / 1.3f);
        initViews();
    }

    private void initValues() {
        this.monthOffset = 0;
        this.dataMode = 0;
        this.dateMillis = 0;
        this.storiesByDay = new HashMap();
        this.dayIndex = null;
        this.eventChecker = null;
        this.ticketIndex = null;
        this.cellClickListener = null;
        this.color = AppUtils.primaryColor;
        this.navButtonsVisible = true;
        this.highlightToday = true;
        this.showOtherMonthDays = true;
        this.selectorOpen = false;
        this.showYearSelector = false;
        this.formatTitle = "MMMM yyyy";
    }

    /**
     * In mode 0, add never sets a tag, so the cast passes null to the listener.
     */
    private void dispatchDayClick(int year, int month, int day, View view) {
        if (cellClickListener == null) {
            return;
        }
        cellClickListener.onCellClick(year, month, day, (CalendarDay2) view.getTag());
    }

    /**
     * Story cells do not carry a year, so the year of the last drawn grid is used.
     */
    private void dispatchStoryDayClick(int month, int day, View view) {
        if (cellClickListener == null) {
            return;
        }
        cellClickListener.onCellClick(this.displayedYear, month, day, (CalendarDay2) view.getTag());
    }

    private void dispatchEventDayClick(int year, int month, int day, View view) {
        if (cellClickListener == null) {
            return;
        }
        cellClickListener.onCellClick(year, month, day, (CalendarDay2) view.getTag());
    }

    private void dispatchRangeDayClick(int year, int month, int day, View view) {
        if (cellClickListener == null) {
            return;
        }
        cellClickListener.onCellClick(year, month, day, (CalendarDay2) view.getTag());
    }

    /**
     * Moves the calendar to the chosen year while keeping the month of the year that is currently
     * shown, then closes the picker.
     */
    private void onYearSelected(YearPickerView selector, AdapterView parent, View view, int position, long id) {
        String item = (String) parent.getItemAtPosition(position);
        Calendar cal = Calendar.getInstance();

        // Field 1 is Calendar.YEAR; the calendar starts at the current time, so the month is the
        // current month.
        cal.set(1, Integer.parseInt(item));

        int yearOffset = cal.get(2);
        // calcMonthShift returns a shift that keeps month + shift within 0..11, so the result is
        // the shown month in the chosen year; for example, in month 11 with monthOffset 14 the
        // shift is -10, which gives month 1.
        int padding = calcMonthShift(yearOffset);

        cal.set(2, yearOffset + padding);

    // The new offset is counted from the current time to the chosen date.
    monthOffset = DateUtils.monthsBetween(Calendar.getInstance().getTime(), cal.getTime());
        refreshCalendar();
        ((RelativeLayout) header.grid.getParent()).removeView(selector);
        selectorOpen = false;
    }

    private void onTitleClick(View view) {
        showYearPicker();
    }

    /**
     * These static accessors let the anonymous listeners in initViews read and write the
     * instance's state.
     */
    static boolean isSelectorOpen(CalendarEvents events) {
        return events.selectorOpen;
    }

    /**
     * A width of 0 with column weight 1 makes the columns share the grid width equally, and every
     * cell gets the fixed cellHeight.
     */
    private GridLayout.LayoutParams getGridLayout() {
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        layoutParams.columnSpec = GridLayout.spec(Integer.MIN_VALUE, 1.0f);
        layoutParams.width = 0;
        layoutParams.height = this.cellHeight;
        return layoutParams;
    }

    static int getMonthOffset(CalendarEvents events) {
        return events.monthOffset;
    }

    static View.OnClickListener getChangeMonthListener(CalendarEvents events) {
        return events.changeMonthListener;
    }

    static void setMonthOffset(CalendarEvents events, int monthOffset) {
        events.monthOffset = monthOffset;
    }

    static void setDefaultOffset(CalendarEvents events, int defaultOffset) {
        events.defaultOffset = defaultOffset;
    }

    static boolean isOtherYearDisplayed(CalendarEvents events) {
        return events.isOtherYear();
    }

    /**
     * Builds a cell for mode 0 (no data) or 101 (day index); the colour and tag come only when
     * dayIndex is set.
     */
    private void add(int day, int month, int year, boolean isToday, int displayedMonth) {
        CalendarDayView cell = new CalendarDayView(getContext());
        CalendarWeek week = new CalendarWeek();
        int dayColor = getContext().getResources().getColor(R.color.chip_default_color);
        if (this.dayIndex != null) {
            ArrayList daysFor = this.dayIndex.getDaysFor(day, month, year);
            week.setDays(daysFor);
            week.setSelectedDate(day);
            dayColor = this.dayIndex.getDayColor(daysFor, getContext().getResources().getColor(R.color.chip_default_color));
            cell.setTag(new CalendarDay2(daysFor, day, month));
        }

        // The click listener goes on every cell, including days from other months.
        cell.setOnClickListener(v -> dispatchDayClick(year, month, day, v));

        // When showOtherMonthDays is false, the other-month cell is still added unbound, so later
        // cells keep their grid positions.
        if (displayedMonth == month) {
            cell.bindDay(day, week, false, isToday, dayColor);
        } else if (this.showOtherMonthDays) {
            cell.bindDimmedDay(day, week, dayColor, isToday);
        }
        cell.setLayoutParams(getGridLayout());
        this.header.grid.addView(cell);
    }

    /**
     * Reached for modes 102 and 103; the arguments are passed in day, month, year order to methods
     * whose first parameter is named year.
     */
    private void addCell(int day, int month, int year, boolean isToday, int displayedMonth, int dayOfWeek) {
        if (this.dataMode == 103) {
            addSourcedEventCell(day, month, year, isToday, displayedMonth, dayOfWeek);
        } else {
            addRangeCell(day, month, year, isToday, displayedMonth, dayOfWeek);
        }
    }

    private void addDayName(String dayName) {
        TextView textView = new TextView(getContext());
        textView.setText(dayName);
        textView.setTextColor(this.color);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setBackgroundColor(AppUtils.withAlpha(this.color, 0.1f));
        textView.setLayoutParams(getGridLayout());
        this.header.grid.addView(textView);
    }

    /**
     * Because of addCell's argument order, the parameter year holds the day of month, day holds
     * the year, and missingEvents holds Calendar.DAY_OF_WEEK.
     */
    private void addSourcedEventCell(int year, int month, int day, boolean isToday, int displayedMonth, int missingEvents) {
        CalendarDayView cell = new CalendarDayView(getContext());
        CalendarWeek week = new CalendarWeek();

        final int color = getContext().getResources().getColor(R.color.chip_default_color);
        int dayColor = color;
        if (this.ticketIndex != null) {
            // This therefore queries the ticket index with day of month, month, year.
            ArrayList daysFor = this.ticketIndex.getDaysFor(year, month, day);
            week.setDays(daysFor);
            week.setSelectedDate(year);
            dayColor = this.ticketIndex.colorFor(daysFor, getContext().getResources().getColor(R.color.chip_default_color));
            cell.setTag(new CalendarDay2(daysFor, year, month));
        }

        // Swapping back here gives the listener year, month, day in that order.
        cell.setOnClickListener(v -> dispatchEventDayClick(day, month, year, v));

        if(displayedMonth == month) {
            cell.bindDay(year, week, isWeekend(missingEvents), isToday, dayColor);
        } else {
            if(this.showOtherMonthDays) {
                cell.bindDimmedDay(year, week, dayColor, isToday);
            }
        }
        cell.setLayoutParams(getGridLayout());
        this.header.grid.addView(cell);
    }


    /**
     * Uses the same argument order as addSourcedEventCell: year holds the day of month, day holds
     * the year, and missingEvents holds DAY_OF_WEEK.
     */
    private void addRangeCell(int year, int month, int day, boolean isToday, int displayedMonth, int missingEvents) {
        StatusBadgeView cell = new StatusBadgeView(this.getContext());
        ThemedChipFactory factory = new ThemedChipFactory(this.getContext());
        boolean hasEventToday = false;

        // The cell becomes clickable only on days the checker reports an event for, and its tag
        // carries a null story list.
        if(eventChecker != null)  {
            hasEventToday = this.eventChecker.hasEventOn(year, month, day);
            if(hasEventToday) {
                cell.setTag(new CalendarDay2(null, year, month));
                cell.setOnClickListener(v -> dispatchRangeDayClick(day, month, year, v));
            }
        }
        if(displayedMonth == month) {
            // In-month chips reflect weekend, today and has-event state, while other-month chips
            // get only the default colour.
            cell.bind(factory.createTintedChip(year, false, 0, isWeekend(missingEvents), isToday, getContext().getResources().getColor(R.color.chip_default_color), hasEventToday));
        } else {
            if(this.showOtherMonthDays) {
                cell.bind(factory.createChip(year,false,0,getContext().getResources().getColor(R.color.chip_default_color)));
            }
        }
        cell.setLayoutParams(getGridLayout());
        this.header.grid.addView(cell);
    }

    /**
     * Repeats refreshCalendar's first-of-month plus offset computation, so after an offset change
     * it reports whether the new month falls outside the year that was last drawn.
     */
    private boolean isOtherYear() {
        Calendar currentCal = Calendar.getInstance();
        if(dateMillis != 0) {
            currentCal.setTimeInMillis(dateMillis);
        }
        currentCal.set(Calendar.DAY_OF_MONTH, 1);
        currentCal.add(Calendar.MONTH, monthOffset);
        return currentCal.get(Calendar.YEAR) != this.displayedYear;
    }

    // Reduces the month offset to less than a year, wrapped around the given month
    private int calcMonthShift(int i) {
        // For example, offset 14 and month 11: abs is 2, 11 + 2 > 11, so the result is -10. Offset
        // -3 and month 1: abs is 3, 1 - 3 < 0 so abs becomes -9, and the result is 9, giving month
        // 10.
        int abs = Math.abs(monthOffset);
        while (abs >= 12) {
            abs -= 12;
        }
        if (monthOffset < 0) {
            if ((i - abs) < 0) {
                abs -= 12;
            }
            return abs * -1;
        }
        return (i + abs) > 11 ? abs - 12 : abs;
    }

    /**
     * The selectorOpen flag keeps a second picker from being stacked and also blocks the
     * navigation buttons until a year is picked.
     */
    private void showYearPicker() {
        if (!selectorOpen) {
            selectorOpen = true;

            final YearPickerView yearSelector = new YearPickerView(this.getContext());
            yearSelector.setup();
            // The picker takes this view's current size and sits below the title inside the grid's
            // parent, which is cast to RelativeLayout.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getWidth(), getHeight());
            lp.addRule(RelativeLayout.BELOW, header.titleView.getId());
            yearSelector.setLayoutParams(lp);

            ((RelativeLayout) this.header.grid.getParent()).addView(yearSelector);
            yearSelector.setOnItemClickListener((parent, view, position, id) -> onYearSelected(yearSelector, parent, view, position, id));
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK to a Monday-first column index: Monday (2) gives 0 and Sunday (1)
     * gives 6. The final return matches no valid DAY_OF_WEEK value.
     */
    private int weekdayIndex(Calendar calendar) {
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            return 0;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            return 1;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            return 2;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            return 3;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            return 4;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            return 5;
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            return 6;
        }
        return 0;
    }

    /**
     * Returns the first story's colour unless a later story differs, in which case it returns that
     * first differing colour; for example A, A, B gives B, and an empty list gives 0.
     */
    private int getEventColor(ArrayList<Story> list) {
        int eventColor = 0;
        for (Story story: list) {
            int parseColor = Color.parseColor(story.getEventType().getColor());
            if (eventColor == 0) {
                eventColor = parseColor;
            } else if (eventColor != parseColor) {
                eventColor = parseColor;
                break;
            }
        }
        return eventColor;
    }

    /**
     * Calendar.SATURDAY is 7 and Calendar.SUNDAY is 1.
     */
    private boolean isWeekend(int dayOfWeek) {
        return dayOfWeek == 7 || dayOfWeek == 1;
    }

    /**
     * Undoes the last navigation step; before any click, defaultOffset is 0, which returns to the
     * base month. It does not redraw.
     */
    public void resetMonthOffset() {
        this.monthOffset = this.defaultOffset;
    }

    /**
     * Takes date as the base and shows the month that lies monthsBetween(date, date2) months after
     * it.
     */
    public void setDateRange(Date date, Date date2) {
        monthOffset = DateUtils.monthsBetween(date, date2);
        dateMillis = date.getTime();
    }

    /**
     * Does not move to day 1 first; Calendar.add clamps the day, so Jan 31 plus one month gives a
     * February date and the month is still correct.
     */
    public int getMonth() {
        Calendar instance = Calendar.getInstance();
        if (dateMillis != 0) {
            instance.setTimeInMillis(dateMillis);
        }
        instance.add(Calendar.MONTH, monthOffset);
        return instance.get(Calendar.MONTH);
    }

    public int getYear() {
        Calendar instance = Calendar.getInstance();
        if (dateMillis != 0) {
            instance.setTimeInMillis(dateMillis);
        }
        instance.add(Calendar.MONTH, monthOffset);
        return instance.get(Calendar.YEAR);
    }

    /**
     * Field 5 is DAY_OF_MONTH; this is the same first-of-month computation that refreshCalendar
     * uses for its title.
     */
    public int getYearShowing() {
        Calendar instance = Calendar.getInstance();
        if (dateMillis != 0) {
            instance.setTimeInMillis(dateMillis);
        }
        instance.set(5, 1);
        instance.add(Calendar.MONTH, monthOffset);
        return instance.get(Calendar.YEAR);
    }


    /**
     * Only in-month days look up stories, and a cell is clickable only when its list is non-empty.
     */
    protected void addStoryCell(int day, int month, boolean isToday, int displayedMonth, int dayOfWeek) {
        StatusBadgeView statusCellView = new StatusBadgeView(this.getContext());
        ChipFactory chipFactory = new ChipFactory(this.getContext());
        if (displayedMonth == month) {
            // The autoboxed Integer day matches the keys that setData(list) put into the map.
            boolean hasStories = this.storiesByDay.containsKey(day) && ((ArrayList) this.storiesByDay.get(day)).size() > 0;
            final int eventColor = hasStories ? this.getEventColor((ArrayList<Story>) storiesByDay.get(day)) : 0;
            if (hasStories) {
                statusCellView.setTag(new CalendarDay2((ArrayList<Story>) storiesByDay.get(day), day, month));
                statusCellView.setOnClickListener(v -> dispatchStoryDayClick(month, day, v));
            }
            statusCellView.bind(chipFactory.createTintedChip(day, hasStories, eventColor, isWeekend(dayOfWeek), isToday));
        } else if (this.showOtherMonthDays) {
            statusCellView.bind(chipFactory.createChip(day, false, 0, getContext().getResources().getColor(R.color.chip_default_color)));
        }
        statusCellView.setLayoutParams(getGridLayout());
        this.header.grid.addView(statusCellView);
    }

    public void setClickCell(final AttachItemView clickCellListener) {
        this.cellClickListener = clickCellListener;
    }

    public void setClickChangeMonth(View.OnClickListener changeMonthListener) {
        this.changeMonthListener = changeMonthListener;
    }




    /**
     * Only the navigation buttons are tinted now; the title and day names take the colour at the
     * next refreshCalendar.
     */
    public void setColor(int color) {
        this.color = color;
        this.header.previousButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        this.header.nextButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Buckets the stories into every day of the month shown at this moment, so the map goes stale
     * after any offset or date change until this runs again.
     */
    public void setData(ArrayList<Story> list) {
        this.dataMode = 100;
        this.storiesByDay = new HashMap();
        Calendar instance = Calendar.getInstance();
        if (this.dateMillis != 0) {
            instance.setTimeInMillis(this.dateMillis);
        }
        // Field 5 is DAY_OF_MONTH; the walk starts on the 1st of the shown month.
        instance.set(5, 1);
        instance.add(Calendar.MONTH, this.monthOffset);
        // Field 2 is MONTH; the loop advances one day at a time and stops at the first day of the
        // next month.
        for (int month = instance.get(2); month == instance.get(2); instance.add(Calendar.DATE, 1)) {
            ArrayList dayStories = new ArrayList();
            int dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
            for (Story story : list) {
                Date startDate = DateUtils.parseDate(story.getEventDateStart());
                Date endDate = DateUtils.parseDate(story.getEventDateFinish());
                boolean sameDayOfYearDate = DateUtils.isSameDayOfYearDate(startDate, instance.getTime());
                boolean noEndDate = TextUtils.isEmpty(story.getEventDateFinish());
                boolean inRange = false;
                // A story with a finish date also matches days after its start up to and including
                // its finish day, and a story without one matches only its start day.
                if (!noEndDate) {
                    inRange = (DateUtils.isDateBefore(startDate, instance.getTime()) && (DateUtils.isDateAfter(endDate, instance.getTime()) || DateUtils.isSameDayOfYearDate(endDate, instance.getTime())));
                }
                if (sameDayOfYearDate || inRange) {
                    boolean alreadyAdded = false;
                    // Entries with the same event id are added once per day, even if the input
                    // list repeats them.
                    for (int i = 0; i < dayStories.size(); ++i) {
                        if (story.getEventId() == ((Story) dayStories.get(i)).getEventId()) {
                            alreadyAdded = true;
                        }
                    }
                    if (!alreadyAdded) {
                        dayStories.add(story);
                    }
                }
            }
            // Every day gets an entry, even an empty one, which is why addStoryCell checks the
            // list size as well as the key.
            this.storiesByDay.put(dayOfMonth, dayStories);
        }
    }

    /**
     * Resets the offset so the month of the new base date is shown; passing 0 goes back to the
     * current time.
     */
    public void setDate(long dateMillis) {
        monthOffset = 0;
        this.dateMillis = dateMillis;
    }

    public void setFormatTitle(String formatTitle) {
        this.formatTitle = formatTitle;
    }

    public void setShowYearSelector(boolean showYearSelector) {
        this.showYearSelector = showYearSelector;
    }

    /**
     * Splits the given width over seven columns but leaves cellHeight unchanged.
     */
    public void setWidth(final int width) {
        this.cellWidth = width / 7;
    }

    /**
     * Clears the grid and rebuilds the title, the day-name row and every day cell for the base
     * date moved by monthOffset.
     */
    public void refreshCalendar() {
        this.header.grid.removeAllViews();
        final Calendar instance = Calendar.getInstance();
        if (this.dateMillis != 0) {
            instance.setTimeInMillis(this.dateMillis);
        }
        // These identify the base date's day, not the device clock's day, so after setDate the
        // base day is the one highlighted as today.
        final int currentDay = instance.get(Calendar.DAY_OF_MONTH);
        final int month = instance.get(Calendar.MONTH);
        final int year = instance.get(Calendar.YEAR);
        instance.set(5, 1);
        instance.add(Calendar.MONTH, this.monthOffset);
        final int shownMonth = instance.get(2);
        if (this.navButtonsVisible) {
            this.header.previousButton.setVisibility(View.VISIBLE);
            this.header.nextButton.setVisibility(View.VISIBLE);
        } else {
            this.header.previousButton.setVisibility(View.GONE);
            this.header.nextButton.setVisibility(View.GONE);
        }
        String formatDateLocale = DateUtils.formatDateLocale(instance.getTime(), this.formatTitle);
        // Upper-cases only the first character, since a locale can give month names in lower case.
        formatDateLocale = formatDateLocale.substring(0, 1).toUpperCase() + formatDateLocale.substring(1);
        this.header.titleView.setText(formatDateLocale);
        this.header.titleView.setTextColor(this.color);
        // The title listener is attached only when the year selector is enabled.
        if (this.showYearSelector) {
            this.header.titleView.setOnClickListener(v -> onTitleClick(v));
        }
        // Day names are read from session strings 1 to 7 and fill the first grid row, and must
        // start on Monday to line up with weekdayIndex.
        this.addDayName(AppSession.getSessionString("DAYNAME_SHORT_1"));
        this.addDayName(AppSession.getSessionString("DAYNAME_SHORT_2"));
        this.addDayName(AppSession.getSessionString("DAYNAME_SHORT_3"));
        this.addDayName(AppSession.getSessionString("DAYNAME_SHORT_4"));
        this.addDayName(AppSession.getSessionString("DAYNAME_SHORT_5"));
        this.addDayName(AppSession.getSessionString("DAYNAME_SHORT_6"));
        this.addDayName(AppSession.getSessionString("DAYNAME_SHORT_7"));
        this.displayedYear = instance.get(Calendar.YEAR);
        final int defaultDayOfMonth = this.weekdayIndex(instance);
        // Six rows when the month does not fit in five weeks
        int cellCount;
        // The check is lead + days > 35: a 31-day month starting on Sunday has lead 6 and 31 - 1 =
        // 30 > 28, giving 42 cells; a 28-day month starting on Monday gives 28 - 7 = 21, so 35
        // cells.
        if (instance.getActualMaximum(5) - (7 - defaultDayOfMonth) > 28) {
            cellCount = 42;
        }
        else {
            cellCount = 35;
        }
        // Steps back to the Monday on or before the 1st so the first cell sits in column 0.
        instance.add(Calendar.DATE, -defaultDayOfMonth);
        for (int i = 0; i < cellCount; ++i) {
            final boolean today = this.highlightToday && currentDay == instance.get(Calendar.DAY_OF_MONTH) && month == instance.get(Calendar.MONTH) && year == instance.get(Calendar.YEAR);
            // Mode 100 draws story cells, modes 102 and 103 go through addCell, and modes 0 and
            // 101 use add.
            if (this.dataMode == 100) {
                this.addStoryCell(instance.get(5), instance.get(2), today, shownMonth, instance.get(7));
            }
            else if (this.dataMode != 101 && this.dataMode != 0) {
                this.addCell(instance.get(5), instance.get(2), instance.get(1), today, shownMonth, instance.get(7));
            }
            else {
                this.add(instance.get(5), instance.get(2), instance.get(1), today, shownMonth);
            }
            instance.add(Calendar.DATE, 1);
        }
    }

    public void setData(CalendarDayIndex index) {
        this.dataMode = 101;
        this.dayIndex = index;
    }

    public void setData(app.reports.tickets.CalendarDayIndex index) {
        this.dataMode = 103;
        this.ticketIndex = index;
    }

    public void setData(TimeSlotCalculator timeSlotCalculator) {
        this.dataMode = 102;
        this.eventChecker = timeSlotCalculator;
    }

    /**
     * Inflates the header and grid layout into this view and wires the navigation buttons; it runs
     * before any data is set.
     */
    void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ImageGridItemBinding2 binding = ImageGridItemBinding2.inflate(inflater, this, true);
        header = new CalendarHeader(binding);

        this.header.previousButton.setColorFilter(this.color, PorterDuff.Mode.SRC_ATOP);
        this.header.previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSelectorOpen(CalendarEvents.this)) {
                    // Saving the current offset first lets resetMonthOffset undo this step.
                    setDefaultOffset(CalendarEvents.this, getMonthOffset(CalendarEvents.this));
                    setMonthOffset(CalendarEvents.this, getMonthOffset(CalendarEvents.this) - 1);
                    if (dataMode == 100) {
                        // This draws with storiesByDay still built for the previous month, and new
                        // stories appear only after setData(list) and refreshCalendar run again.
                        refreshCalendar();
                        getChangeMonthListener(CalendarEvents.this).onClick(v);
                    } else if (dataMode == 101) {
                        // In day-index mode, crossing into another year skips the redraw and only
                        // notifies the change-month listener.
                        if (isOtherYearDisplayed(CalendarEvents.this)) {
                            getChangeMonthListener(CalendarEvents.this).onClick(v);
                        } else {
                            refreshCalendar();
                        }
                    } else {
                        refreshCalendar();
                    }
                }
            }
        });
        this.header.nextButton.setColorFilter(this.color, PorterDuff.Mode.SRC_ATOP);
        this.header.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSelectorOpen(CalendarEvents.this)) {
                    setDefaultOffset(CalendarEvents.this, getMonthOffset(CalendarEvents.this));
                    setMonthOffset(CalendarEvents.this, getMonthOffset(CalendarEvents.this) + 1);
                    if (dataMode == 100) {
                        refreshCalendar();
                        getChangeMonthListener(CalendarEvents.this).onClick(v);
                    } else if (dataMode == 101) {
                        if (isOtherYearDisplayed(CalendarEvents.this)) {
                            getChangeMonthListener(CalendarEvents.this).onClick(v);
                        } else {
                            refreshCalendar();
                        }
                    } else {
                        refreshCalendar();
                    }
                }
            }
        });
    }

    /**
     * Holds the grid, the title and the previous/next buttons taken from the inflated binding.
     */
    public static class CalendarHeader {

        public GridLayout grid;
        ImageView nextButton;
        TextView titleView;
        ImageView previousButton;

        public CalendarHeader(ImageGridItemBinding2 binding) {
            this.grid = binding.gridLayout;
            this.titleView = binding.textView;
            this.previousButton = binding.imageView;
            this.nextButton = binding.secondImageView;
        }
    }
}
