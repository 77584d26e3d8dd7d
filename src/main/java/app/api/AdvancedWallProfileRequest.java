/*
 * Builds a per-user query, with advanced_wall_PROFILE_ as source text, by passing the user id to
 * joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AdvancedWallProfileRequest extends SeparatedJoiner {
    @NotNull
    private final String userId;

    public AdvancedWallProfileRequest(@NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "advanced_wall_PROFILE_";
    }

    /**
     * Only userId varies, so two requests for the same user build the same query.
     */
    public @NotNull String buildQuery() {
        return joinValues(new String[]{this.userId}, "");
    }
}
