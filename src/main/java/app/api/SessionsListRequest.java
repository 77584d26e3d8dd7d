/*
 * Builds a parameterless query: buildQuery returns the fixed source text list_sessions for every
 * instance.
 */
package app.api;

import cache.SeparatedJoiner;
import org.jetbrains.annotations.NotNull;

public final class SessionsListRequest extends SeparatedJoiner {

    @Override
    protected @NotNull String getSourceText() {
        return "list_sessions";
    }

    public @NotNull String buildQuery() {
        return getSourceText();
    }
}
