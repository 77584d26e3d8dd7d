/*
 * Indexes calendar entries by month and day so a calendar view can ask which entries cover a given
 * date. When the index is built, each entry's start-to-end range is expanded into one slot per
 * covered day, under a month-year key and then a day-of-month key. getDaysFor reads one slot back,
 * and colorFor picks a display color from such a result. Month keys use the zero-based
 * Calendar.MONTH value, so lookups must pass months counted from zero.
 */
package app.reports.tickets;

import android.graphics.Color;

import com.valtevel.woworker.beans.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.util3.AppLogger;
import ui.datetext.DateUtils;

public class CalendarDayIndex {
  /**
   * Holds the caller's list itself; the index is built only once, in the constructor, so entries
   * added to this list later are not indexed.
   */
  private final ArrayList days;
  // "month-year" -> (day of month -> calendar days)
  private HashMap dayIndex;

  public CalendarDayIndex(ArrayList days) {
    this.days = days;
    buildIndex();
  }

  private void addToIndex(CalendarDay day, Calendar date) {
    // Calendar.MONTH counts from zero, so a date in March of some year gives the key "2-" followed
    // by that year.
    String key = date.get(Calendar.MONTH) + "-" + date.get(Calendar.YEAR);
    HashMap days = null;
    if (dayIndex.containsKey(key)) {
      days = (HashMap) dayIndex.get(key);
    }
    if (days == null) {
      days = new HashMap();
      dayIndex.put(key, days);
    }
    ArrayList list = null;
    // Day-of-month values are autoboxed to Integer keys, so the lookup in getDaysFor with an int
    // finds the same slot.
    if (days.containsKey(date.get(Calendar.DAY_OF_MONTH))) {
      list = (ArrayList) days.get(date.get(Calendar.DAY_OF_MONTH));
    }
    if (list == null) {
      list = new ArrayList();
      days.put(date.get(Calendar.DAY_OF_MONTH), list);
    }

    // An entry spanning several days is added to each day's list, so the same object can appear in
    // many slots and in more than one month key.
    list.add(day);
  }

  private void buildIndex() {
    dayIndex = new HashMap();
    long initialTime = System.currentTimeMillis();
    for (CalendarDay day : (ArrayList<CalendarDay>) days) {
      Calendar startDate = DateUtils.parseCalendarWithFormat(day.getStartDate(), "yyyy-MM-dd");
      Calendar endDate = DateUtils.parseCalendarWithFormat(day.getEndDate(), "yyyy-MM-dd");
      boolean stop = false;
      // Entries whose dates do not parse are skipped. If the end date falls before the start date,
      // the entry is not indexed.
      if (startDate != null && endDate != null) {
        // Advances startDate in place one day at a time; an entry running from the 30th of one
        // month to the 2nd of the next fills four slots across two month keys.
        while (!stop && !startDate.after(endDate)) {
          addToIndex(day, startDate);
          if (DateUtils.isSameDay(startDate, endDate)) {
            stop = true;
          } else {
            // Calendar.add rolls over month and year boundaries, so ranges crossing a month or
            // year end keep going.
            startDate.add(Calendar.DAY_OF_MONTH, 1);
          }
        }
      }
    }
    long endTime = System.currentTimeMillis();
    AppLogger.logVerbose("TIME_FILTER", "Create filter " + (endTime - initialTime));
  }

  /**
   * The month argument must be zero-based to match the keys; the result is a new list, empty when
   * nothing is indexed for that date, so callers may modify it freely.
   */
  public ArrayList getDaysFor(int day, int month, int year) {
    ArrayList selectDays = new ArrayList();
    String key = month + "-" + year;
    HashMap days = (HashMap) dayIndex.get(key);
    if (days != null) {
      ArrayList currentDays = (ArrayList) days.get(day);
      if (currentDays != null) {
        selectDays.addAll(currentDays);
      }
    }

    return selectDays;
  }

  /**
   * Returns the parsed color of the first entry that is not a request; request entries are
   * skipped, and an empty list or one holding only requests gives defaultColor. Color.parseColor
   * throws IllegalArgumentException for a color string it cannot parse.
   */
  public int colorFor(ArrayList selectDays, int defaultColor) {
    for (CalendarDay day : (ArrayList<CalendarDay>) selectDays) {
      if (!day.isRequest()) {
        return Color.parseColor(day.getColor());
      }
    }
    return defaultColor;
  }
}
