package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One change of an expense or settlement: who made it, when, and what changed.
 */
public class ChangeLog implements Serializable {

    @SerializedName("user_name")
    private String userName = "";
    @SerializedName("date")
    private String date = "";
    @SerializedName("description")
    private String description = "";

    public String getUserName() {
        return userName;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }
}
