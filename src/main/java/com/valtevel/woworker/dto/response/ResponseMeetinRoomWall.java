/*
 * Maps the "meeting_room_list" array; its getter replaces a null list with a stored empty one, so
 * the result can be iterated without a null check.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

public class ResponseMeetinRoomWall extends BaseDto {

    @SerializedName("meeting_room_list")
    ArrayList<MeetingRoom> meetingRoomList = new ArrayList<>();

    public ArrayList<MeetingRoom> getMeetingRoomList() {
        if ( meetingRoomList == null ) {
            meetingRoomList = new ArrayList<>();
        }
        return meetingRoomList;
    }
}
