/*
 * Builds a query from a numeric type id, a settlement id and a user id, with list_expenses as
 * source text, through SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ExpensesListRequest extends SeparatedJoiner {
    private final int typeId;
    @NotNull
    private final String settlementId;
    @NotNull
    private final String userId;

    /**
     * Only the two String arguments are null-checked; typeId, an int, cannot be null.
     */
    public ExpensesListRequest(int typeId, @NotNull String settlementId, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(settlementId, "settlementId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.typeId = typeId;
        this.settlementId = settlementId;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "list_expenses";
    }

    /**
     * typeId is rendered with String.valueOf, e.g. 2 gives "2", and leads the array ahead of
     * settlement id and user id.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{String.valueOf(this.typeId), this.settlementId, this.userId}, null, 2, null);
    }
}
