package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.BaseDto;

public class ResponseMeetinRoomInvitation extends BaseDto {

    /**
     * Fields are left null when the payload omits "host" or "meeting_room"; getters do not
     * substitute defaults.
     */
    @NameAlias("host")
    Coworker host;
    @NameAlias("meeting_room")
    MeetingRoom meetingRoom;

    public ResponseMeetinRoomInvitation() {
    }

    public Coworker getHost() {
        return host;
    }

    public MeetingRoom getMeetingRoom() {
        return meetingRoom;
    }
}
