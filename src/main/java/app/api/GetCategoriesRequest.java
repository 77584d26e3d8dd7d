/*
 * Builds a query from a numeric type id and a user id, with get_categories as source text, by
 * passing both to joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class GetCategoriesRequest extends SeparatedJoiner {
    private final int typeId;
    @NotNull
    private final String userId;

    /**
     * Only userId is null-checked, since typeId is a primitive int.
     */
    public GetCategoriesRequest(int typeId, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.typeId = typeId;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "get_categories";
    }

    /**
     * String.valueOf turns typeId into text, so 0 gives "0", placed ahead of the user id.
     */
    public @NotNull String buildQuery() {
        return joinValues(new String[]{String.valueOf(this.typeId), this.userId}, "");
    }
}
