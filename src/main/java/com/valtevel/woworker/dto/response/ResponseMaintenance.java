package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

/**
 * Unlike the other responses this class does not extend BaseDto.
 */
public class ResponseMaintenance {
    @NameAlias("mode")
    private int mode = 0;
    @NameAlias("mode_msg")
    private String msg = "";

    public int getMode() {
        return mode;
    }

    public String getMessage() {
        return msg;
    }
}
