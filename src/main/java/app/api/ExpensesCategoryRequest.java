/*
 * Builds a query from a numeric type id and a user id, with expenses_category as source text, by
 * passing both to joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ExpensesCategoryRequest extends SeparatedJoiner {
    private final int typeId;
    @NotNull
    private final String userId;

    /**
     * typeId is a primitive int, so only userId needs a null check.
     */
    public ExpensesCategoryRequest(int typeId, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.typeId = typeId;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "expenses_category";
    }

    /**
     * typeId becomes text via String.valueOf, so 7 yields "7" and -1 yields "-1", placed before
     * the user id.
     */
    public @NotNull String buildQuery() {
        return joinValues(new String[]{String.valueOf(this.typeId), this.userId}, "");
    }
}
