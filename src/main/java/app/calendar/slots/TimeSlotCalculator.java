package app.calendar.slots;

import com.valtevel.woworker.beans.GenericField;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import ui.datetext.DateUtils;

/**
 * The hours a date or time field may take, from its options: each option opens a window from its
 * start date to its finish date ("yyyy-MM-dd HH:mm:ss"). A day has an event when a window touches
 * it, and its slots are the whole hours ("HH:mm") inside the windows that touch it.
 */
public class TimeSlotCalculator {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final ArrayList<GenericField> options;

    public TimeSlotCalculator(ArrayList options) {
        this.options = options != null ? options : new ArrayList<>();
    }

    /** Month as Calendar counts it, from 0. */
    public boolean hasEventOn(int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return !getFieldsForDate(calendar.getTime()).isEmpty();
    }

    /** The options whose window touches the day of the date. */
    public ArrayList getFieldsForDate(Date date) {
        ArrayList<GenericField> result = new ArrayList<>();
        Date dayStart = startOfDay(date, 0);
        Date nextDay = startOfDay(date, 1);
        for (GenericField option : options) {
            Date start = parse(option.getStartDate());
            Date finish = parse(option.getFinishDate());
            if (start != null && finish != null && start.before(nextDay) && !finish.before(dayStart)) {
                result.add(option);
            }
        }
        return result;
    }

    /** The whole hours of the date that lie inside the windows of the fields, in order, once each. */
    public ArrayList buildSlotsForDate(ArrayList fields, Date date) {
        boolean[] hours = new boolean[24];
        Date dayStart = startOfDay(date, 0);
        for (Object item : fields) {
            GenericField option = (GenericField) item;
            Date start = parse(option.getStartDate());
            Date finish = parse(option.getFinishDate());
            if (start == null || finish == null) {
                continue;
            }
            Calendar hour = Calendar.getInstance();
            hour.setTime(dayStart);
            for (int i = 0; i < 24; i++) {
                Date time = hour.getTime();
                if (!time.before(start) && !time.after(finish)) {
                    hours[i] = true;
                }
                hour.set(Calendar.HOUR_OF_DAY, i + 1);
            }
        }
        ArrayList<String> slots = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (hours[i]) {
                slots.add(String.format("%02d:00", i));
            }
        }
        return slots;
    }

    /** Today's slots. */
    public ArrayList buildDaySlots() {
        Date today = new Date();
        return buildSlotsForDate(getFieldsForDate(today), today);
    }

    private static Date parse(String text) {
        return DateUtils.parseDateWithFormat(text, FORMAT);
    }

    private static Date startOfDay(Date date, int addDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, addDays);
        return calendar.getTime();
    }
}
