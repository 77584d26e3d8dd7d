package calendar;

import java.util.ArrayList;

/**
 * What one cell of a month calendar holds: the entries of that day (days or stories, as the
 * calendar shows them) and the numbers the cell was built with.
 */
public class CalendarDay2 {

    private final ArrayList days;
    private final int year;
    private final int month;

    public CalendarDay2(ArrayList days, int year, int month) {
        this.days = days != null ? days : new ArrayList();
        this.year = year;
        this.month = month;
    }

    public ArrayList getDays() {
        return days;
    }

    /** The same entries, for a calendar of stories. */
    public ArrayList getStories() {
        return days;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
