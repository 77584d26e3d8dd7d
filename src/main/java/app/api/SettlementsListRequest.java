/*
 * Builds a query from a numeric type id and a user id, with list_settlements as source text,
 * through SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SettlementsListRequest extends SeparatedJoiner {
    private final int typeId;
    @NotNull
    private final String userId;

    /**
     * Only userId is null-checked, typeId being an int.
     */
    public SettlementsListRequest(int typeId, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.typeId = typeId;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "list_settlements";
    }

    /**
     * typeId leads as text from String.valueOf, so 5 becomes "5".
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{String.valueOf(this.typeId), this.userId}, null, 2, null);
    }
}
