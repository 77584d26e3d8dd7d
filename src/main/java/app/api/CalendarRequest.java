/*
 * Builds a calendar query from a year, a user id and a guid, with get_calendar as source text, by
 * passing them to joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class CalendarRequest extends SeparatedJoiner {
    @NotNull
    private final String year;
    @NotNull
    private final String userId;
    @NotNull
    private final String guid;

    /**
     * year is taken as a String, so no numeric range check happens here; any text passes once it
     * is non-null.
     */
    public CalendarRequest(@NotNull String year, @NotNull String userId, @NotNull String guid) {
        super();
        Intrinsics.checkNotNullParameter(year, "year");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(guid, "guid");
        this.year = year;
        this.userId = userId;
        this.guid = guid;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "get_calendar";
    }

    /**
     * Order is year, user id, guid with an empty second argument; reordering changes the query.
     */
    public @NotNull String buildQuery() {
        return joinValues(new String[]{this.year, this.userId, this.guid}, "");
    }
}
