/*
 * Builds a query from an expense id and a user id, with expense_item as source text, through
 * SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ExpenseItemRequest extends SeparatedJoiner {
    @NotNull
    private final String expenseId;
    @NotNull
    private final String userId;

    /**
     * Both arguments are Strings, so the compiler cannot catch a swapped expense id and user id;
     * only nulls are rejected.
     */
    public ExpenseItemRequest(@NotNull String expenseId, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(expenseId, "expenseId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.expenseId = expenseId;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "expense_item";
    }

    /**
     * Expense id comes first, then user id.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.expenseId, this.userId}, null, 2, null);
    }
}
