/*
 * Builds a path key for events from an area id, a month, a year and a user id. The source text is
 * "events", and buildPath joins all four through the inherited joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;

public final class Events extends SeparatedJoiner {
    private final String areaId;
    private final String month;
    private final String userId;
    private final String year;

    public Events(String areaId, String month, String year, String userId) {
        // Month and year arrive as strings and are only checked for null, so their format is left
        // to the caller.
        Intrinsics.checkNotNullParameter(areaId, "areaId");
        Intrinsics.checkNotNullParameter(month, "month");
        Intrinsics.checkNotNullParameter(year, "year");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.areaId = areaId;
        this.month = month;
        this.year = year;
        this.userId = userId;
    }

    @Override // cache.SeparatedJoiner
    protected String getSourceText() {
        return "events";
    }

    public String buildPath() {
        // Segment order is area, month, year, user, and the second argument to joinValues is an
        // empty string.
        return joinValues(new String[]{this.areaId, this.month, this.year, this.userId}, "");
    }
}
