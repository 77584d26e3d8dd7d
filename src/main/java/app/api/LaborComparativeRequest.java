/*
 * Builds a query from a user id, a text value, an area id, a month and a year, with
 * get_labor_comparative as source text, by passing all five to joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class LaborComparativeRequest extends SeparatedJoiner {
    @NotNull
    private final String userId;
    @NotNull
    private final String text;
    @NotNull
    private final String areaId;
    @NotNull
    private final String month;
    @NotNull
    private final String year;

    /**
     * All five arguments are Strings and each is null-checked; month and year are not parsed, so
     * "03" and "3" are both accepted yet give different queries.
     */
    public LaborComparativeRequest(@NotNull String userId, @NotNull String text, @NotNull String areaId, @NotNull String month, @NotNull String year) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(areaId, "areaId");
        Intrinsics.checkNotNullParameter(month, "month");
        Intrinsics.checkNotNullParameter(year, "year");
        this.userId = userId;
        this.text = text;
        this.areaId = areaId;
        this.month = month;
        this.year = year;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "get_labor_comparative";
    }

    /**
     * Values are joined in the order user id, text, area id, month, year with an empty second
     * argument; changing that order changes the query.
     */
    public @NotNull String buildQuery() {
        return joinValues(new String[]{this.userId, this.text, this.areaId, this.month, this.year}, "");
    }
}
