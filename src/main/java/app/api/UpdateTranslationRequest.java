/*
 * Builds a query keyed by a language value alone, with update_translation as source text, through
 * SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UpdateTranslationRequest extends SeparatedJoiner {
    @NotNull
    private final String lang;

    /**
     * Any non-null lang text is accepted; its format is not checked here.
     */
    public UpdateTranslationRequest(@NotNull String lang) {
        super();
        Intrinsics.checkNotNullParameter(lang, "lang");
        this.lang = lang;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "update_translation";
    }

    /**
     * Null and 2 follow the single language value.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.lang}, null, 2, null);
    }
}
