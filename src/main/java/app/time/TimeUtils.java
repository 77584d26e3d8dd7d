/*
 * Builds DateTime values from epoch milliseconds by reading each field from a Calendar. fromMillis
 * uses a GMT calendar, and fromMillisDefault drops the given millis when mask bit 0 is set, so the
 * calendar keeps its current time.
 */
package app.time;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public abstract class TimeUtils {
    private static final TimeZone UTC_ZONE = TimeZone.getTimeZone("GMT");

    public static final DateTime fromMillis(Long nMillis) {
        Calendar cal = Calendar.getInstance(UTC_ZONE, Locale.ROOT);
        return fromCalendar(cal, nMillis);
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Mutates the passed calendar when nMillis is non-null; with null it reads whatever time the
     * calendar already holds.
     */
    public static DateTime fromCalendar(Calendar calendar, Long nMillis) {
        Calendar cal = calendar;
        if (nMillis != null) {
            cal.setTimeInMillis(nMillis.longValue());
        }

        // Fields 15 and 16 are Calendar.ZONE_OFFSET and DST_OFFSET. Their sum is added to the
        // millis handed to DateTime, so that value carries wall-clock time rather than UTC.
        int nTimeZoneOffset = cal.get(15) + cal.get(16);
        int nSeconds = cal.get(13) + 0;
        int nMinutes = cal.get(12);
        int nHour = cal.get(11);
        // Calendar counts weekdays from Sunday (1); shift so that Monday is 0
        Weekday weekday = Weekday.companion.fromIndex(((cal.get(7) + 5 % 7) + 7) % 7);
        int nDayOfMonth = cal.get(5);
        int nDayOfYear = cal.get(6);
        Month month = Month.companion.fromIndex(cal.get(2));
        int nYear = cal.get(1);

        return new DateTime(nSeconds, nMinutes, nHour,
                            weekday, nDayOfMonth,
                            nDayOfYear, month, nYear,
                            cal.getTimeInMillis() + (long) nTimeZoneOffset);
    }

    public static DateTime fromMillisDefault(
            Long nMillis,
            final int mask,
            final Object unused
    ) {
        // bit 0 of the mask means no millis were given
        if ((mask & 1) != 0) {
            nMillis = null;
        }
        return fromMillis(nMillis);
    }
}
