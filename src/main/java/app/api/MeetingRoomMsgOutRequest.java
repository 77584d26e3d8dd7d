/*
 * Builds a query from a meeting room value and a user id, with meeting_room_msg_out as source
 * text, through SeparatedJoiner's static joinWithDefaults.
 */
package app.api;

import cache.SeparatedJoiner;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MeetingRoomMsgOutRequest extends SeparatedJoiner {
    @NotNull
    private final String meetingRoom;
    @NotNull
    private final String userId;

    /**
     * Both Strings are null-checked before storage; nothing else is validated.
     */
    public MeetingRoomMsgOutRequest(@NotNull String meetingRoom, @NotNull String userId) {
        super();
        Intrinsics.checkNotNullParameter(meetingRoom, "meetingRoom");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.meetingRoom = meetingRoom;
        this.userId = userId;
    }

    @Override
    protected @NotNull String getSourceText() {
        return "meeting_room_msg_out";
    }

    /**
     * Meeting room first, then user id, as in the other meeting room requests.
     */
    public @NotNull String buildQuery() {
        return SeparatedJoiner.joinWithDefaults(this, new String[]{this.meetingRoom, this.userId}, null, 2, null);
    }
}
