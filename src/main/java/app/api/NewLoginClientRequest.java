/*
 * Builds a parameterless query: buildQuery returns the fixed source text newLoginClient for every
 * instance.
 */
package app.api;

import cache.SeparatedJoiner;
import org.jetbrains.annotations.NotNull;

public final class NewLoginClientRequest extends SeparatedJoiner {

    @Override
    protected @NotNull String getSourceText() {
        return "newLoginClient";
    }

    public @NotNull String buildQuery() {
        return getSourceText();
    }
}
