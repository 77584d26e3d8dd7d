/*
 * Builds a path key for a translation update date from a language value alone, with no user id.
 * getSourceText returns "date_update_translation", and buildPath joins the value through the base
 * class's static helper.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class DateUpdateTranslation extends SeparatedJoiner {
    private final String lang;

    public DateUpdateTranslation(String lang) {
        Intrinsics.checkNotNullParameter(lang, "lang");
        this.lang = lang;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "date_update_translation";
    }

    public String buildPath() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.lang}, null, 2, null);
    }
}
