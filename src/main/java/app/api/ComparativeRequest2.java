/*
 * Builds a query from a user id, a guid and an area id, with get_comparative as source text, by
 * passing them to joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ComparativeRequest2 extends SeparatedJoiner {
    @NotNull
    private final String userId;
    @NotNull
    private final String guid;
    @NotNull
    private final String areaId;

    /**
     * Parameter order here matches the order buildQuery joins them in, so callers must not swap
     * guid and areaId, both being plain Strings.
     */
    public ComparativeRequest2(@NotNull String userId, @NotNull String guid, @NotNull String areaId) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(areaId, "areaId");
        this.userId = userId;
        this.guid = guid;
        this.areaId = areaId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "get_comparative";
    }

    /**
     * The empty string is the second joinValues argument; the three ids supply all variation.
     */
    public @NotNull String buildQuery() {
        return joinValues(new String[]{this.userId, this.guid, this.areaId}, "");
    }
}
