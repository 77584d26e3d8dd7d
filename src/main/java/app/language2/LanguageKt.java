/*
 * Converts between language code strings and Language2 constants; any string that matches no
 * constant falls back to EN.
 */
package app.language2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import app.language.Language2;
import app.logging3.AppLogger;

public abstract class LanguageKt {
    public static final Language2 parseLanguage(String language) {
        Intrinsics.checkNotNullParameter(language, "<this>");
        try {
            // Locale.ROOT keeps the upper-casing the same whatever the device locale is.
            String upperCase = language.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            // valueOf throws IllegalArgumentException for a name with no constant; the catch logs
            // it and returns EN, so this never fails for non-null input.
            return Language2.valueOf(upperCase);
        } catch (IllegalArgumentException e10) {
            AppLogger.error2$default(AppLogger.INSTANCE, null, null, e10, 3, null);
            return Language2.EN;
        }
    }

    public static final Language2 parseLanguageOrNull(String language) {
        return language != null ? parseLanguage(language) : null;
    }

    public static final String toCode(Language2 language2) {
        Intrinsics.checkNotNullParameter(language2, "<this>");
        // Inverse of parseLanguage: EN becomes "en".
        String lowerCase = language2.name().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return lowerCase;
    }
}
