/*
 * A common response envelope with a numeric status and a message, read from the JSON keys "status"
 * and "msg". A new instance starts with status 0 and an empty message.
 */
package com.valtevel.woworker.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseDto implements Serializable {

    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;

    public BaseDto() {
        this.status = 0;
        this.msg = "";
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only status 1 counts as success, so the default 0 and every other value report false.
     */
    public boolean isStatusOk() {
        return this.status == 1;
    }
}
