/*
 * Builds a query keyed by a session id rather than a user id, with ywiki as source text, through
 * SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class YwikiRequest extends SeparatedJoiner {
    @NotNull
    private final String sessionId;

    public YwikiRequest(@NotNull String sessionId) {
        super();
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "ywiki";
    }

    /**
     * Null and 2 follow the single session id.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.sessionId}, null, 2, null);
    }
}
