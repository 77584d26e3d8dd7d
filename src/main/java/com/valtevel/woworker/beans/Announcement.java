/*
 * Gson-mapped pairing of two chat users and an integer type; type defaults to 0, and both users
 * stay null when the JSON omits them, so callers must check before use.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Announcement implements Serializable {

    @SerializedName("user")
    private UserChat user;
    @SerializedName("second_user")
    private UserChat secondUser;
    @SerializedName("type")
    private int type;

    public Announcement() {
        type = 0;
    }

    public UserChat getSecondUser() {
        return secondUser;
    }

    public int getType() {
        return type;
    }

    public UserChat getUser() {
        return user;
    }
}
