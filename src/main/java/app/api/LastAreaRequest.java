/*
 * Builds a per-user query, with last_area as source text, by passing the user id to joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class LastAreaRequest extends SeparatedJoiner {
    @NotNull
    private final String userId;

    public LastAreaRequest(@NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "last_area";
    }

    /**
     * The result varies only with userId.
     */
    public @NotNull String buildQuery() {
        return joinValues(new String[]{this.userId}, "");
    }
}
