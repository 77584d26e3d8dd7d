package ui.datetext;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.util.LanguageLocales;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class DateUtils {
    private static final List<String> datePatterns;
    private static final List<String> dateTimePatterns;
    private static final List<String> isoDateTimePatterns;
    private static final List<String> timePatterns;

    // Uses the default pattern when bit 0 of mask is set.
    public static String formatEpochMillis$default(long epochMillis, String pattern, int mask, Object marker) {
        // Bit 0 set means the caller omitted the pattern, so the default replaces whatever was
        // passed.
        if ((mask & 1) != 0) {
            pattern = "dd/MM/yyyy HH:mm";
        }
        return formatEpochMillis(epochMillis, pattern);
    }

    static {
        List<String> isoDateTimePatterns2;
        List<String> dateTimePatterns2;
        List<String> datePatterns2;
        // Longer ISO patterns come first because SimpleDateFormat.parse may stop before the end of
        // the text. A shorter pattern listed earlier would succeed and silently drop fractions or
        // the zone suffix.
        isoDateTimePatterns2 = CollectionsKt.listOf(new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssz", "yyyy-MM-dd'T'HH:mm:ss"});
        isoDateTimePatterns = isoDateTimePatterns2;
        dateTimePatterns2 = CollectionsKt.listOf(new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"});
        dateTimePatterns = dateTimePatterns2;
        datePatterns2 = CollectionsKt.listOf(new String[]{"yyyy-MM-dd", "MM-dd"});
        datePatterns = datePatterns2;
        // A year-less or time-only pattern parses to a day in 1970 in the default time zone.
        timePatterns = CollectionsKt.listOf("HH:mm");
    }

    // Picks candidate patterns from the separators the string contains; all of them when none match.
    public static final List<String> patternsFor(String dateString) {
        Intrinsics.checkNotNullParameter(dateString, "dateString");
        // The "T" check must stay first. ISO strings also contain '-' and ':' and would otherwise
        // fall into the date-time patterns.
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
        // This fallback is reached for text with none of the separators, including the empty
        // string; every pattern is then tried in order.
        return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(isoDateTimePatterns, dateTimePatterns), datePatterns), timePatterns);
    }

    /**
     * Returns an empty string when no pattern parses the text.
     */
    public static final String reformatDate(String text, String outPattern, String language) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter(outPattern, "outPattern");
        Intrinsics.checkNotNullParameter(language, "language");
        Date date = parseDate(text);
        if (date != null) {
            return formatDate(date, outPattern, language);
        }
        return "";
    }

    public static final Date parseDate(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        // Tried in list order; the first pattern that parses wins, even when later ones would read
        // more of the text.
        for (String pattern : patternsFor(text)) {
            try {
                // A fresh instance is created per call because SimpleDateFormat is not
                // thread-safe.
                return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
            } catch (Exception e) {
                // try the next pattern
            }
        }
        // Null means every candidate pattern threw.
        return null;
    }

    public static final String formatDate(Date date, String pattern, String language) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        Intrinsics.checkNotNullParameter(language, "language");
        // Stays empty if the pattern is invalid, so callers cannot tell a bad pattern from empty
        // output.
        String formatted = "";
        try {
            formatted = new SimpleDateFormat(pattern, LanguageLocales.toLocale(language)).format(date);
        } catch (Exception e) {
            // an invalid pattern yields an empty string
        }
        Intrinsics.checkNotNull(formatted);
        return formatted;
    }

    public static final String formatEpochMillis(long epochMillis, String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        // Unlike formatDate, an invalid pattern here throws IllegalArgumentException to the
        // caller.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
        Instant instant = Instant.ofEpochMilli(epochMillis);
        // The output depends on the device's time zone, so the same millis can format differently
        // across devices.
        ZoneId systemDefault = ZoneId.systemDefault();
        ZonedDateTime dateTime = instant.atZone(systemDefault);
        String format = dateTime.format(formatter);
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }
}
