/*
 * Builds a per-user query, with user_code as source text, by passing the user id to joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UserCodeRequest extends SeparatedJoiner {
    @NotNull
    private final String userId;

    public UserCodeRequest(@NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "user_code";
    }

    /**
     * The empty string is the second argument; only userId varies.
     */
    public @NotNull String buildQuery() {
        return joinValues(new String[]{this.userId}, "");
    }
}
