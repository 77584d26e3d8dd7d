/*
 * Builds a query from an event id, an event date id and a user id, with wall_item_event as source
 * text, through SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class WallItemEventRequest extends SeparatedJoiner {
    @NotNull
    private final String eventId;
    @NotNull
    private final String idEventDate;
    @NotNull
    private final String userId;

    /**
     * All three Strings are null-checked in declaration order; nothing checks that the date id
     * matches the event.
     */
    public WallItemEventRequest(@NotNull String eventId, @NotNull String idEventDate, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(idEventDate, "idEventDate");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.eventId = eventId;
        this.idEventDate = idEventDate;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "wall_item_event";
    }

    /**
     * Order is event id, event date id, user id; null and 2 follow the array.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.eventId, this.idEventDate, this.userId}, null, 2, null);
    }
}
