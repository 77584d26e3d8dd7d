/*
 * Gson-mapped pair of a log text and its date string, both defaulting to empty strings when the
 * JSON omits them.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoLog implements Serializable {

    @SerializedName("text")
    private String text;
    @SerializedName("date")
    private String date;

    public UserInfoLog() {
        text = "";
        date = "";
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }
}
