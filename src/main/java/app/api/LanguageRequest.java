/*
 * Builds a parameterless query: buildQuery returns the fixed source text language_ unchanged for
 * every instance.
 */
package app.api;

import cache.SeparatedJoiner;
import org.jetbrains.annotations.NotNull;

public final class LanguageRequest extends SeparatedJoiner {

    @Override
    protected @NotNull String getSourceText() {
        return "language_";
    }

    public @NotNull String buildQuery() {
        return getSourceText();
    }
}
