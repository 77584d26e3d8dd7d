/*
 * Builds a per-user query, with time_whatsup_open as source text, through SeparatedJoiner's static
 * joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class TimeWhatsupOpenRequest extends SeparatedJoiner {
    @NotNull
    private final String userId;

    public TimeWhatsupOpenRequest(@NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "time_whatsup_open";
    }

    /**
     * Null and 2 follow the one-element array; only userId varies.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.userId}, null, 2, null);
    }
}
