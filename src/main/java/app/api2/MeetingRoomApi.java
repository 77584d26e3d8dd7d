package app.api2;

import br.C_2;
import hs.d_2;
import ks.a_2;
import ks.o_2;

/**
 * Endpoint contract for meeting rooms; every call posts one params body and returns the response
 * as a String.
 */
public interface MeetingRoomApi {
    @o_2("/api/meeting_room/chat")
    d_2<String> getMeetingRoomChat(@a_2 C_2 params);

    @o_2("/api/meeting_room/send_invitation")
    d_2<String> sendInvitation(@a_2 C_2 params);

    @o_2("/api/meeting_room/info")
    d_2<String> getMeetingRoomInfo(@a_2 C_2 params);

    @o_2("/api/meeting_room/change_door")
    d_2<String> changeDoor(@a_2 C_2 params);

    @o_2("/api/meeting_room/join")
    d_2<String> joinRoom(@a_2 C_2 params);

    @o_2("/api/meeting_room/quit")
    d_2<String> quitRoom(@a_2 C_2 params);

    /**
     * Room-wide action, unlike quit and kick, which each affect one member.
     */
    @o_2("/api/meeting_room/empty_room")
    d_2<String> emptyRoom(@a_2 C_2 params);

    @o_2("/api/meeting_room/kick")
    d_2<String> kickMember(@a_2 C_2 params);

    @o_2("/api/meeting_room/reject_invitation")
    d_2<String> rejectInvitation(@a_2 C_2 params);

    @o_2("/api/meeting_room/history")
    d_2<String> getHistory(@a_2 C_2 params);

    @o_2("/api/meeting_room/info_list")
    d_2<String> getInfoList(@a_2 C_2 params);

    @o_2("/api/meeting_room/all_info_list")
    d_2<String> getAllInfoList(@a_2 C_2 params);

    /**
     * Singular invitation lookup, separate from send, reject and the list endpoints.
     */
    @o_2("/api/meeting_room/invitation")
    d_2<String> getInvitation(@a_2 C_2 params);
}
