/*
 * Builds a query from a meeting room value and a user id, using its own fixed source text, through
 * SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MeetingRoomChatRequest extends SeparatedJoiner {
    @NotNull
    private final String meetingRoom;
    @NotNull
    private final String userId;

    /**
     * Both values must be non-null; the check throws naming whichever is null first.
     */
    public MeetingRoomChatRequest(@NotNull String meetingRoom, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(meetingRoom, "meetingRoom");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.meetingRoom = meetingRoom;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "metting_room_chat";
    }

    /**
     * Meeting room comes before user id; null and 2 follow the values.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.meetingRoom, this.userId}, null, 2, null);
    }
}
