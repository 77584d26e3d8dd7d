package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

/**
 * Maps a two-letter language code to the Locale the app uses for it.
 */
public abstract class LanguageLocales {

    public static final Locale toLocale(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        // Lowercasing with Locale.ROOT makes "DE" and "de" match the same case regardless of the
        // device locale.
        String code = languageCode.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(code, "toLowerCase(...)");

        switch (code) {
            // Arabic carries no country; several other languages are pinned to a country, for
            // example "ca", "eu" and "va" all to ES.
            case "ar": {
                Locale locale = new Locale("ar");
                return locale;
            }
            case "ca": {
                Locale locale = new Locale("ca", "ES");
                return locale;
            }
            case "de": {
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
                Locale locale = new Locale("es", "ES");
                return locale;
            }
            case "eu": {
                Locale locale = new Locale("eu", "ES");
                return locale;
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
                Locale locale = new Locale("pl", "PL");
                return locale;
            }
            case "pt": {
                Locale locale = new Locale("pt", "PT");
                return locale;
            }
            case "ro": {
                Locale locale = new Locale("ro", "RO");
                return locale;
            }
            case "tr": {
                Locale locale = new Locale("tr", "TR");
                return locale;
            }
            case "va": {
                Locale locale = new Locale("va", "ES");
                return locale;
            }
            case "zh": {
                Locale locale = Locale.SIMPLIFIED_CHINESE;
                Intrinsics.checkNotNullExpressionValue(locale, "SIMPLIFIED_CHINESE");
                return locale;
            }
            // Any unlisted code, including an empty string, falls back to English rather than
            // failing.
            default: {
                Locale locale = Locale.ENGLISH;
                Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
                return locale;
            }
        }
    }
}
