/*
 * Indexes calendar entries under every day they span, so a calendar can look up a day's entries
 * without scanning them all. The constructor expands each entry's start-to-end range into month
 * and day buckets once. getDaysFor then reads a single bucket, and getDayColor picks a color from
 * such a list.
 */
package app.vacations;

import android.graphics.Color;

import com.valtevel.woworker.beans.CalendarDay;

import app.util3.AppLogger;
import ui.datetext.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CalendarDayIndex {

    private final ArrayList<CalendarDay> days;
    /**
     * Keyed by "month-year" with the zero-based Calendar month, so December is "11-" followed by
     * the year, then by day of month; an entry sits in each day bucket it covers.
     */
    private HashMap<String, HashMap<Integer, ArrayList<CalendarDay>>> dayIndex;

    public CalendarDayIndex(ArrayList<CalendarDay> days) {
        this.days = days;
        buildIndex();
    }

    private void indexDay(CalendarDay model, Calendar current) {
        String monthKey = current.get(Calendar.MONTH) + "-" + current.get(Calendar.YEAR);
        // Creates the month bucket, and below it the day bucket, on first use.
        HashMap<Integer, ArrayList<CalendarDay>> monthDays = dayIndex.containsKey(monthKey) ? dayIndex.get(monthKey) : null;

        if (monthDays == null) {
            monthDays = new HashMap<>();
            dayIndex.put(monthKey, monthDays);
        }

        ArrayList<CalendarDay> dayModels = monthDays.containsKey(current.get(Calendar.DAY_OF_MONTH))
                ? monthDays.get(current.get(Calendar.DAY_OF_MONTH))
                : null;

        if (dayModels == null) {
            dayModels = new ArrayList<>();
            monthDays.put(current.get(Calendar.DAY_OF_MONTH), dayModels);
        }

        dayModels.add(model);
    }

    private void buildIndex() {
        dayIndex = new HashMap<>();
        long start = System.currentTimeMillis();

        for (CalendarDay model : days) {
            Calendar startDate = DateUtils.parseCalendarWithFormat(model.getStartDate(), "yyyy-MM-dd");
            Calendar endDate = DateUtils.parseCalendarWithFormat(model.getEndDate(), "yyyy-MM-dd");
            // Entries with a date that parses to null are skipped.
            boolean continueLoop = startDate != null && endDate != null;

            while (continueLoop && !startDate.after(endDate)) {
                indexDay(model, startDate);

                // Steps one day at a time until the end day; an end before the start indexes
                // nothing.
                if (!DateUtils.isSameDay(startDate, endDate)) {
                    // Crosses month ends: a range from the 30th of a 30-day month to the 2nd of
                    // the next fills days 30, 1 and 2 under two month keys.
                    startDate.add(Calendar.DAY_OF_MONTH, 1);
                } else {
                    continueLoop = false;
                }
            }
        }

        long end = System.currentTimeMillis();
        AppLogger.logVerbose("TIME_FILTER", "Create filter " + (end - start));
    }

    /**
     * month uses the same zero-based numbering as Calendar.MONTH. A missing month or day returns a
     * new empty list; otherwise the result is a new list holding the bucket's entries.
     */
    public ArrayList<CalendarDay> getDaysFor(int day, int month, int year) {
        ArrayList<CalendarDay> dayResult = new ArrayList<>();

        String monthKey = month + "-" + year;
        HashMap<Integer, ArrayList<CalendarDay>> monthDays = dayIndex.get(monthKey);

        if (monthDays == null) {
            return dayResult;
        }

        ArrayList<CalendarDay> dayModel = monthDays.get(day);

        if (dayModel != null) {
            dayResult.addAll(monthDays.get(day));
        }

        return dayResult;
    }

    /**
     * Returns the parsed color of the first entry that is not a request, or endColor when every
     * entry is a request or the list is empty.
     */
    public int getDayColor(ArrayList<CalendarDay> list, int endColor) {
        int color = endColor;

        for (int i = 0; i < list.size(); i++) {
            CalendarDay model = list.get(i);

            if (!model.isRequest()) {
                color = Color.parseColor(model.getColor());
                break;
            }
        }

        return color;
    }
}
