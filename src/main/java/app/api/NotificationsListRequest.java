/*
 * Builds a query from a numeric type id and a user id, with list_notifications as source text,
 * through SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class NotificationsListRequest extends SeparatedJoiner {
    private final int typeId;
    @NotNull
    private final String userId;

    /**
     * typeId is an int and needs no null check.
     */
    public NotificationsListRequest(int typeId, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.typeId = typeId;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "list_notifications";
    }

    /**
     * String.valueOf renders typeId, e.g. 1 as "1", ahead of the user id.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{String.valueOf(this.typeId), this.userId}, null, 2, null);
    }
}
