/*
 * Builds a query from a user id, a guid and a numeric type id, with get_managed_ticket as source
 * text, by passing them to joinValues.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ManagedTicketRequest extends SeparatedJoiner {
    @NotNull
    private final String userId;
    @NotNull
    private final String guid;
    private final int typeId;

    /**
     * Only the two Strings are null-checked; typeId is an int.
     */
    public ManagedTicketRequest(@NotNull String userId, @NotNull String guid, int typeId) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(guid, "guid");
        this.userId = userId;
        this.guid = guid;
        this.typeId = typeId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "get_managed_ticket";
    }

    /**
     * typeId goes last, rendered by String.valueOf, so a type of 4 adds "4" after the user id and
     * guid.
     */
    public @NotNull String buildQuery() {
        return joinValues(new String[]{this.userId, this.guid, String.valueOf(this.typeId)}, "");
    }
}
