/*
 * Builds a query from an area id and a user id, with multimedia_sent as source text, by passing
 * both to joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MultimediaSentRequest extends SeparatedJoiner {
    @NotNull
    private final String areaId;
    @NotNull
    private final String userId;

    /**
     * Both ids are null-checked; empty strings are still accepted.
     */
    public MultimediaSentRequest(@NotNull String areaId, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(areaId, "areaId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.areaId = areaId;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "multimedia_sent";
    }

    /**
     * Area id precedes user id, with an empty second argument.
     */
    public @NotNull String buildQuery() {
        return joinValues(new String[]{this.areaId, this.userId}, "");
    }
}
