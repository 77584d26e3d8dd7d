/*
 * Maps an invitation reply into the host coworker and the meeting room; neither field has a
 * default, so a getter returns null when its key is missing.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.BaseDto;

public class ResponseMeetinRoomInvitation extends BaseDto {

    @SerializedName("host")
    Coworker host;
    @SerializedName("meeting_room")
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
