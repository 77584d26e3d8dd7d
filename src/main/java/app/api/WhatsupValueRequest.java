/*
 * Builds a per-user query, with whatsup_value as source text, through SeparatedJoiner's static
 * joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class WhatsupValueRequest extends SeparatedJoiner {
    @NotNull
    private final String userId;

    public WhatsupValueRequest(@NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "whatsup_value";
    }

    /**
     * Null and 2 follow the single user id; only userId varies the result.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.userId}, null, 2, null);
    }
}
