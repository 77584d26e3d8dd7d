/*
 * Builds a query from a category id and a user data id, with meeting_room_wall as source text,
 * through SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MeetingRoomWallRequest extends SeparatedJoiner {
    @NotNull
    private final String categoryId;
    @NotNull
    private final String userDataId;

    /**
     * The second value is userDataId, not a userId field, so callers must pass whatever that id
     * holds.
     */
    public MeetingRoomWallRequest(@NotNull String categoryId, @NotNull String userDataId) {
        super();
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(userDataId, "userDataId");
        this.categoryId = categoryId;
        this.userDataId = userDataId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "meeting_room_wall";
    }

    /**
     * Category id comes before user data id; null and 2 follow the array.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.categoryId, this.userDataId}, null, 2, null);
    }
}
