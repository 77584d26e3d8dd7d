/*
 * Parses, formats and compares dates given as text, Date, Calendar or epoch values. Text of
 * unknown shape goes through patternsFor, which picks candidate patterns from the characters
 * present, and then parseDate, which tries them in order. Most formatting and comparison helpers
 * build on parseDate or parseDateWithFormat and turn a missing or unreadable input into null, an
 * empty string, 0 or false. A new formatter is created on every call, and the Calendar helpers use
 * the default time zone and locale.
 */
package ui.datetext;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.util.LanguageLocales;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateUtils {
    /**
     * Each list groups patterns by the separators their texts contain. Within a list, longer and
     * more specific patterns come first.
     */
    private static final List<String> datePatterns;
    private static final List<String> dateTimePatterns;
    private static final List<String> isoDateTimePatterns;
    private static final List<String> timePatterns;

    // Uses the default pattern when bit 0 of mask is set.
    public static String formatEpochMillis$default(long epochMillis, String pattern, int mask, Object marker) {
        if ((mask & 1) != 0) {
            pattern = "dd/MM/yyyy HH:mm";
        }
        return formatEpochMillis(epochMillis, pattern);
    }

    static {
        List<String> isoDateTimePatterns2;
        List<String> dateTimePatterns2;
        List<String> datePatterns2;
        // The plain "yyyy-MM-dd'T'HH:mm:ss" is listed last because SimpleDateFormat.parse succeeds
        // even when trailing text remains. Placed earlier, it would silently drop a fraction or
        // zone suffix.
        isoDateTimePatterns2 = CollectionsKt.listOf(new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssz", "yyyy-MM-dd'T'HH:mm:ss"});
        isoDateTimePatterns = isoDateTimePatterns2;
        dateTimePatterns2 = CollectionsKt.listOf(new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"});
        dateTimePatterns = dateTimePatterns2;
        datePatterns2 = CollectionsKt.listOf(new String[]{"yyyy-MM-dd", "MM-dd"});
        datePatterns = datePatterns2;
        timePatterns = CollectionsKt.listOf("HH:mm");
    }

    // Picks candidate patterns from the separators the string contains; all of them when none match.
    public static final List<String> patternsFor(String dateString) {
        Intrinsics.checkNotNullParameter(dateString, "dateString");
        // The case-sensitive "T" test runs first. An ISO text also contains "-" and ":", so it
        // would otherwise go to the date-time list; a lower-case "t" does not match.
        if (StringsKt.contains(dateString, "T", false)) {
            return isoDateTimePatterns;
        }
        if (StringsKt.contains(dateString, "-", false) && StringsKt.contains(dateString, ":", false)) {
            return dateTimePatterns;
        }
        if (StringsKt.contains(dateString, "-", false) && !StringsKt.contains(dateString, ":", false)) {
            return datePatterns;
        }
        if (StringsKt.contains(dateString, ":", false) && !StringsKt.contains(dateString, "-", false)) {
            return timePatterns;
        }
        // Text with none of "T", "-" or ":", such as "12.30", gets all ten patterns, ISO ones
        // first.
        return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(isoDateTimePatterns, dateTimePatterns), datePatterns), timePatterns);
    }

    public static final String reformatDate(String text, String outPattern, String language) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter(outPattern, "outPattern");
        Intrinsics.checkNotNullParameter(language, "language");
        // An unreadable text gives an empty string rather than an exception. outPattern and
        // language only matter once parsing succeeds.
        Date date = parseDate(text);
        if (date != null) {
            return formatDate(date, outPattern, language);
        }
        return "";
    }

    public static final Date parseDate(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        // The first pattern whose parse succeeds wins. Locale.ENGLISH makes month and day names
        // read the same on any device, and a text without a zone is read in the default time zone.
        // Parsing is lenient, so a month of 13 rolls into the next year instead of failing.
        for (String pattern : patternsFor(text)) {
            try {
                return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
            } catch (Exception e) {
                // try the next pattern
            }
        }
        // Reached when every candidate throws, which also covers an empty text.
        return null;
    }

    public static final String formatDate(Date date, String pattern, String language) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        Intrinsics.checkNotNullParameter(language, "language");
        String formatted = "";
        try {
            // The Locale from LanguageLocales.toLocale decides the language of month and day names
            // in the output.
            formatted = new SimpleDateFormat(pattern, LanguageLocales.toLocale(language)).format(date);
        } catch (Exception e) {
            // an invalid pattern yields an empty string
        }
        Intrinsics.checkNotNull(formatted);
        return formatted;
    }

    public static final String formatEpochMillis(long epochMillis, String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        // Unlike the SimpleDateFormat helpers, an invalid pattern here throws
        // IllegalArgumentException from ofPattern out to the caller.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
        Instant instant = Instant.ofEpochMilli(epochMillis);
        // The instant is shown in the device's default zone, so the same epochMillis prints
        // different wall times in different zones. For example, 0 with "HH:mm" prints "00:00" only
        // where the offset is zero.
        ZoneId systemDefault = ZoneId.systemDefault();
        ZonedDateTime dateTime = instant.atZone(systemDefault);
        String format = dateTime.format(formatter);
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    // The members below are the date helpers the screens call (they were imported as
    // app.util3.DateUtils). Server dates are text such as "yyyy-MM-dd HH:mm:ss"; a text that does
    // not parse gives null, an empty string or false, never an exception.

    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String SERVER_DATE = "yyyy-MM-dd";
    /**
     * Declared long so that minutes * MINUTE_MILLIS is computed in long arithmetic.
     */
    private static final long MINUTE_MILLIS = 60_000L;

    /**
     * Overload without a language. It uses the device's default locale for month and day names,
     * and a null date or pattern gives an empty string.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null || pattern == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Like formatDate, with the month and day names of the device's language. */
    public static String formatDateLocale(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String formatStringDate(String text, String outPattern) {
        // An unreadable text makes parseDate return null, which formatDate turns into an empty
        // string.
        return text == null ? "" : formatDate(parseDate(text), outPattern);
    }

    public static String formatStringDateLocalized(String text, String outPattern) {
        return formatStringDate(text, outPattern);
    }

    public static Date parseDateWithFormat(String text, String pattern) {
        // Unlike parseDate, only the one given pattern is tried. An empty text, a null argument,
        // unmatched text or an invalid pattern all give null.
        if (text == null || text.isEmpty() || pattern == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** Reads the text with the pattern; whatever follows it, such as a zone offset, is left unread. */
    public static Date parseDateIgnoringZone(String text, String pattern) {
        return parseDateWithFormat(text, pattern);
    }

    public static Date parseTimeOfDay(String text) {
        // Only hours and minutes are read, so the result has no date part of its own and suits
        // comparing or formatting times of day.
        return parseDateWithFormat(text, "HH:mm");
    }

    public static String convertDateString(String text, String inPattern, String outPattern) {
        // Null, empty or unmatched text gives an empty string, through the null handling of both
        // helpers.
        return formatDate(parseDateWithFormat(text, inPattern), outPattern);
    }

    public static String convertDateFormat(String text, String inPattern, String outPattern) {
        return convertDateString(text, inPattern, outPattern);
    }

    /** "HH:mm" of a time of day such as "23:00:00". */
    public static String formatTimeString(String text) {
        // Seconds in the input are left unread and so are dropped: "08:30:15" becomes "08:30".
        return convertDateString(text, "HH:mm", "HH:mm");
    }

    public static String formatTimeOnly(Date date) {
        return formatDate(date, "HH:mm");
    }

    /** A time of day as the server writes it, "HH:mm:ss". */
    public static String formatHourMinute(int hour, int minute) {
        // For example, 9 and 5 give "09:05:00". Values are not range-checked, so 25 gives
        // "25:05:00".
        return String.format(Locale.ENGLISH, "%02d:%02d:00", hour, minute);
    }

    /** A duration in seconds as "mm:ss". */
    public static String formatMinutesAsTime(long seconds) {
        // 125 seconds gives "02:05". 6000 seconds gives "100:00", because %02d pads short values
        // but never shortens long ones.
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A duration in minutes as "HH:mm". */
    public static String formatDurationHm(int minutes) {
        // 135 minutes gives "02:15", and the hour field widens past 99, so 6000 gives "100:00".
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /** A "yyyy-MM-dd" date as day and month (style 1) or day, month and year (style 2). */
    public static String formatDayMonthText(String text, int style) {
        // A text that does not read as "yyyy-MM-dd" comes back unchanged, including null. Any
        // style other than 2 is treated as style 1.
        Date date = parseDateWithFormat(text, SERVER_DATE);
        if (date == null) {
            return text;
        }
        // Month names follow the device's default locale through formatDate.
        return formatDate(date, style == 2 ? "d MMMM yyyy" : "d MMMM");
    }

    private static SimpleDateFormat utcFormat() {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        // The UTC zone makes the text independent of the device's zone.
        SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_TIME, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String formatDateUtc(Date date) {
        return date == null ? "" : utcFormat().format(date);
    }

    public static String nowUtcString() {
        return formatDateUtc(new Date());
    }

    /**
     * Same contract as parseDateWithFormat but read as UTC: null, empty or unmatched text gives
     * null.
     */
    private static Date parseUtc(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return utcFormat().parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** Millis of a UTC "yyyy-MM-dd HH:mm:ss" text, 0 when it doesn't parse. */
    public static long parseUtcMillis(String text) {
        Date date = parseUtc(text);
        return date == null ? 0L : date.getTime();
    }

    /** A UTC date as "5 minutes ago", "yesterday" ... in the device's language; empty when unreadable. */
    public static String toRelativeText(String utcText) {
        Date date = parseUtc(utcText);
        if (date == null) {
            return "";
        }
        // A minimum resolution of one minute means spans are never given in seconds. Both past and
        // future times work, since the span is measured against the current clock.
        return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static Date dateFromSeconds(long seconds) {
        // Multiplied as long, so 90 gives 90000 ms after the epoch.
        return new Date(seconds * 1000L);
    }

    public static Date addDays(Date date, int days) {
        // Calendar.add carries across month and year ends in the default zone, and a negative days
        // value moves back. date must not be null.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** Millis from the first date to the second, 0 when one is missing. */
    public static long millisBetween(Date from, Date to) {
        // Negative when to lies before from.
        return from == null || to == null ? 0L : to.getTime() - from.getTime();
    }

    public static long secondsToHours(long seconds) {
        // Integer division truncates: 7199 seconds gives 1 hour.
        return seconds / 3600L;
    }

    public static long millisToDays(long millis) {
        // Only whole 24-hour spans count, so 86,399,999 ms gives 0 days.
        return millis / (24L * 3600L * 1000L);
    }

    public static int monthsBetween(Date from, Date to) {
        Calendar a = calendarOf(from);
        Calendar b = calendarOf(to);
        // Counts month boundaries and ignores days. From December of one year to January of the
        // next gives 12 * 1 + 0 - 11 = 1, even when the dates are a day apart. The result is
        // negative when to is earlier.
        return (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
    }

    private static Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Calendar currentCalendar() {
        return Calendar.getInstance();
    }

    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getYear(Date date) {
        return calendarOf(date).get(Calendar.YEAR);
    }

    /** Calendar.SUNDAY (1) to Calendar.SATURDAY (7). */
    public static int getDayOfWeek(Date date) {
        return calendarOf(date).get(Calendar.DAY_OF_WEEK);
    }

    public static int getWeekOfYear(Date date) {
        // Week numbers follow the default locale's first day of week and its minimal days in the
        // first week.
        return calendarOf(date).get(Calendar.WEEK_OF_YEAR);
    }

    public static int parseWeekOfYear(String text) {
        Date date = parseDate(text);
        // 0 when the text can't be parsed.
        return date == null ? 0 : getWeekOfYear(date);
    }

    public static int parseDayOfMonth(String text, String pattern) {
        Date date = parseDateWithFormat(text, pattern);
        // 0 for unreadable text; no real day of month is 0.
        return date == null ? 0 : calendarOf(date).get(Calendar.DAY_OF_MONTH);
    }

    /** The first day of the given week of the year. */
    public static Date startOfWeek(int week, int year) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time and fields, so the result falls at midnight and nothing
        // from the present day affects the week lookup.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.WEEK_OF_YEAR, week);
        // The first day of the week comes from the default locale, for example Sunday or Monday.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar.getTime();
    }

    /** "yyyy-MM-dd" of the first day of a month (0 = January). */
    public static String firstDayOfMonthString(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so only year, month and day remain.
        calendar.clear();
        // Calendar is lenient, so month 12 rolls to January of year + 1.
        calendar.set(year, month, 1);
        return formatDate(calendar.getTime(), SERVER_DATE);
    }

    public static String lastDayOfMonthString(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // getActualMaximum reads the month set just above: month 1 gives 29 in a leap year and 28
        // otherwise.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatDate(calendar.getTime(), SERVER_DATE);
    }

    public static Calendar parseCalendar(String text) {
        // null for a null or unreadable text.
        Date date = text == null ? null : parseDate(text);
        return date == null ? null : calendarOf(date);
    }

    public static Calendar parseCalendarWithFormat(String text, String pattern) {
        Date date = parseDateWithFormat(text, pattern);
        return date == null ? null : calendarOf(date);
    }

    public static boolean isCalendarAfter(Calendar first, Calendar second) {
        return first != null && second != null && first.after(second);
    }

    public static boolean isDateBefore(Date first, Date second) {
        return first != null && second != null && first.before(second);
    }

    public static boolean isDateAfter(Date first, Date second) {
        return first != null && second != null && first.after(second);
    }

    public static boolean isPast(Date date) {
        // Compared with the clock at the moment of the call, to the millisecond.
        return date != null && date.before(new Date());
    }

    /** True when date lies between start and end, both included. */
    public static boolean isWithinRange(Date start, Date end, Date date) {
        return start != null && end != null && date != null && !date.before(start) && !date.after(end);
    }

    public static boolean isNowBetween(Date start, Date end) {
        return isWithinRange(start, end, new Date());
    }

    /** True when date lies at most the given minutes before the reference time, or on it. */
    public static boolean isWithinMinutesBefore(int minutes, Date reference, Date date) {
        if (reference == null || date == null) {
            return false;
        }
        // A positive diff means date is earlier than reference. With minutes 5 the limit is
        // 300,000 ms, so a date 2 minutes before passes and one 1 ms after the reference fails.
        long diff = reference.getTime() - date.getTime();
        return diff >= 0 && diff <= minutes * MINUTE_MILLIS;
    }

    public static boolean isWithinMinutesBeforeNow(int minutes, Date date) {
        return isWithinMinutesBefore(minutes, new Date(), date);
    }

    /** True when date lies at most the given minutes after now. */
    public static boolean isWithinMinutesAfter(int minutes, Date date) {
        if (date == null) {
            return false;
        }
        // A negative diff means the date has already passed, which gives false.
        long diff = date.getTime() - System.currentTimeMillis();
        return diff >= 0 && diff <= minutes * MINUTE_MILLIS;
    }

    public static boolean isAfterDateTime(String first, String second) {
        // false when either text is null or unreadable, because isDateAfter needs both dates.
        return isDateAfter(first == null ? null : parseDate(first), second == null ? null : parseDate(second));
    }

    public static boolean isBeforeDateTime(String first, String second) {
        return isDateBefore(first == null ? null : parseDate(first), second == null ? null : parseDate(second));
    }

    public static boolean isAfterDateTimeWithFormat(String first, String second, String pattern) {
        // Both texts are read with the same pattern. A text that doesn't read gives a null date
        // and so false.
        return isDateAfter(parseDateWithFormat(first, pattern), parseDateWithFormat(second, pattern));
    }

    public static boolean isBeforeDateTimeWithFormat(String first, String second, String pattern) {
        return isDateBefore(parseDateWithFormat(first, pattern), parseDateWithFormat(second, pattern));
    }

    /** Both texts read with the pattern give the same minute. */
    public static boolean isSameMinuteWithFormat(String first, String second, String pattern) {
        Date a = parseDateWithFormat(first, pattern);
        Date b = parseDateWithFormat(second, pattern);
        // Compares whole minutes since the epoch by integer division. "10:15:00" and "10:15:59"
        // match, while "10:15:59" and "10:16:00" do not.
        return a != null && b != null && a.getTime() / MINUTE_MILLIS == b.getTime() / MINUTE_MILLIS;
    }

    public static boolean isSameDay(Calendar first, Calendar second) {
        // Compares year plus day of year, each in its calendar's own zone, so calendars in
        // different zones can disagree for the same instant.
        return first != null && second != null && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDayOfYearDate(Date first, Date second) {
        return first != null && second != null && isSameDay(calendarOf(first), calendarOf(second));
    }

    public static boolean isSameDayWithFormat(String first, String second, String pattern) {
        return isSameDayOfYearDate(parseDateWithFormat(first, pattern), parseDateWithFormat(second, pattern));
    }

    public static boolean isSameDayOfYearWithFormat(String first, String second, String pattern) {
        return isSameDayWithFormat(first, second, pattern);
    }

    public static boolean isSameDayDefault(String first, String second) {
        return isSameDayOfYearDate(first == null ? null : parseDate(first), second == null ? null : parseDate(second));
    }

    public static boolean isDifferentDay(String first, String second) {
        // Also true when either text is null or unreadable, because isSameDayDefault is then
        // false.
        return !isSameDayDefault(first, second);
    }

    public static boolean isNotSameDay(String first, String second) {
        return !isSameDayDefault(first, second);
    }

    public static boolean isDifferentMonth(String first, String second) {
        Date a = first == null ? null : parseDate(first);
        Date b = second == null ? null : parseDate(second);
        // Missing or unreadable input counts as a different month.
        if (a == null || b == null) {
            return true;
        }
        // Only equal year and month give 0.
        return monthsBetween(a, b) != 0;
    }

    public static boolean isTodayDate(Date date) {
        return isSameDayOfYearDate(date, new Date());
    }

    public static boolean isToday(Date date) {
        return isTodayDate(date);
    }

    public static boolean isTodayString(String text) {
        return text != null && isTodayDate(parseDate(text));
    }

    public static boolean isSameMonthDayAsToday(String text) {
        Date date = text == null ? null : parseDate(text);
        if (date == null) {
            return false;
        }
        Calendar day = calendarOf(date);
        Calendar today = Calendar.getInstance();
        // The year is ignored, so any year with today's month and day matches.
        return day.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && day.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
    }

    private static Date startOfToday() {
        Calendar calendar = Calendar.getInstance();
        // Zeroing hour, minute, second and millisecond gives the midnight that starts today in the
        // default zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** The date lies on a day before today. */
    public static boolean isStringBeforeToday(String text) {
        // Strictly before today's midnight, so a time earlier today is not before today.
        return isDateBefore(text == null ? null : parseDate(text), startOfToday());
    }

    /** The date lies on a day after today. */
    public static boolean isStringAfterEndOfDay(String text) {
        Date date = text == null ? null : parseDate(text);
        // Compares against the next midnight, and a date exactly on it counts as after.
        return date != null && !date.before(addDays(startOfToday(), 1));
    }

    public static boolean isStringBeforeNow(String text) {
        // Compares with the current instant, not with the start of the day.
        return isPast(text == null ? null : parseDate(text));
    }

    public static boolean isStringAfterNow(String text) {
        return isDateAfter(text == null ? null : parseDate(text), new Date());
    }

    public static boolean isStringBeforeNowWithFormat(String text, String pattern) {
        return isPast(parseDateWithFormat(text, pattern));
    }
}
