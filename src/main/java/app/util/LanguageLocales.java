/*
 * Maps a language code to a Locale by case-insensitive exact match, falling back to English for
 * any code it does not list.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public abstract class LanguageLocales {

    public static final Locale toLocale(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        String code = languageCode.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(code, "toLowerCase(...)");

        // Only bare two-letter codes match; "pt-BR" lowercases to "pt-br", misses every case and
        // returns English, not Portuguese.
        switch (code) {
            case "ar": {
                return new Locale("ar");
            }
            case "ca": {
                return new Locale("ca", "ES");
            }
            case "de": {
                // GERMANY carries country DE, whereas the ENGLISH, FRENCH and ITALIAN constants
                // below have no country.
                Locale locale = Locale.GERMANY;
                Intrinsics.checkNotNullExpressionValue(locale, "GERMANY");
                return locale;
            }
            case "en": {
                Locale locale = Locale.ENGLISH;
                Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
                return locale;
            }
            case "es": {
                return new Locale("es", "ES");
            }
            case "eu": {
                return new Locale("eu", "ES");
            }
            case "fr": {
                Locale locale = Locale.FRENCH;
                Intrinsics.checkNotNullExpressionValue(locale, "FRENCH");
                return locale;
            }
            case "it": {
                Locale locale = Locale.ITALIAN;
                Intrinsics.checkNotNullExpressionValue(locale, "ITALIAN");
                return locale;
            }
            case "pl": {
                return new Locale("pl", "PL");
            }
            case "pt": {
                return new Locale("pt", "PT");
            }
            case "ro": {
                return new Locale("ro", "RO");
            }
            case "tr": {
                return new Locale("tr", "TR");
            }
            case "va": {
                return new Locale("va", "ES");
            }
            case "zh": {
                // SIMPLIFIED_CHINESE carries country CN.
                Locale locale = Locale.SIMPLIFIED_CHINESE;
                Intrinsics.checkNotNullExpressionValue(locale, "SIMPLIFIED_CHINESE");
                return locale;
            }
            // Unknown codes get English rather than an error, so a mistyped code fails silently.
            default: {
                Locale locale = Locale.ENGLISH;
                Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
                return locale;
            }
        }
    }
}
