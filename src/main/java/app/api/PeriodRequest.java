/*
 * Builds a query from a period id and a user id, with period as source text, by passing both to
 * joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PeriodRequest extends SeparatedJoiner {
    @NotNull
    private final String periodId;
    @NotNull
    private final String userId;

    /**
     * Both Strings are null-checked; their order must match the order buildQuery joins them in.
     */
    public PeriodRequest(@NotNull String periodId, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(periodId, "periodId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.periodId = periodId;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "period";
    }

    /**
     * Period id first, then user id, with an empty second argument.
     */
    public @NotNull String buildQuery() {
        return joinValues(new String[]{this.periodId, this.userId}, "");
    }
}
