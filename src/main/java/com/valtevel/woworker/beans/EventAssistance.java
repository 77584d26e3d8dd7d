/*
 * Maps an assistance reply's numeric type and message from JSON.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

public class EventAssistance {

    public enum Type {
        NONE,
        CONFIRMED,
        UNCONFIRMED,
        ALREADY_CONFIRMED
    }

    @SerializedName("type")
    int type = 0;

    @SerializedName("msg")
    String msg="";

    public String getMsg() {
        return msg;
    }

    /**
     * Maps the int to a Type by ordinal, so 2 gives UNCONFIRMED, while 7 or -1 fall back to NONE;
     * reordering the enum changes this mapping.
     */
    public Type getType(){
        int index = this.type;
        if (index < 0 || index >= Type.values().length) {
            index = 0;
        }
        return Type.values()[index];
    }
}
