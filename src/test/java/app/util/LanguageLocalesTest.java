/*
 * Checks toLocale's mapping of language codes: case is ignored, some codes gain the country ES,
 * and unknown or empty codes give English.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.Test;

public class LanguageLocalesTest {

    @Test
    public void codesMapToTheirCountryWhateverTheCaseAndUnknownOnesFallBackToEnglish() {
        assertEquals(new Locale("ca", "ES"), LanguageLocales.toLocale("CA"));
        assertEquals(new Locale("va", "ES"), LanguageLocales.toLocale("va"));
        // A code without a country mapping keeps only its language.
        assertEquals(new Locale("ar"), LanguageLocales.toLocale("ar"));
        assertEquals(Locale.ENGLISH, LanguageLocales.toLocale("xx"));
        assertEquals(Locale.ENGLISH, LanguageLocales.toLocale(""));
    }
}
