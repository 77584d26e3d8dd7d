/*
 * Maps a maintenance reply: an integer mode and its message, defaulting to 0 and empty; it does
 * not extend BaseDto.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

public class ResponseMaintenance {
    @SerializedName("mode")
    private int mode = 0;
    @SerializedName("mode_msg")
    private String msg = "";

    public int getMode() {
        return mode;
    }

    public String getMessage() {
        return msg;
    }
}
