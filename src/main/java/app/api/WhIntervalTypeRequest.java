/*
 * Builds a query from a user id and a numeric type id, with wh_interval_type_ as source text,
 * through SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class WhIntervalTypeRequest extends SeparatedJoiner {
    @NotNull
    private final String userId;
    private final int typeId;

    /**
     * The userID parameter is stored in the userId field; the null check reports it under the name
     * userID.
     */
    public WhIntervalTypeRequest(@NotNull String userID, int typeId) {
        super();
        Intrinsics.checkNotNullParameter(userID, "userID");
        this.userId = userID;
        this.typeId = typeId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "wh_interval_type_";
    }

    /**
     * User id comes before typeId here, and typeId is rendered by String.valueOf, e.g. 3 as "3".
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.userId, String.valueOf(this.typeId)}, null, 2, null);
    }
}
