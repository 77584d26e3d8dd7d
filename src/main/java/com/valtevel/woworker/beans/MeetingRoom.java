/*
 * Holds a meeting room read from JSON: its display fields, the users in it, close settings, time
 * limits and a videocall status. The allow_close and closed flags are read through
 * AppUtils.isFirstValue, while the time limits and videocall status come back as raw ints. Only
 * the join date can be changed after parsing.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingRoom implements Serializable {
    public static final String KEY = "MeetingRoom";

    @SerializedName("id")
    private String id = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("description")
    private String description = "";

    @SerializedName("icon")
    private String icon = "";

    @SerializedName("background")
    private String background = "";

    @SerializedName("allow_close")
    private int allowClose = 0;

    @SerializedName("max_time_closed")
    private int maxTimeClosed = 0;

    @SerializedName("closed")
    private int closed = 0;

    /**
     * Filled from the join_date key; getJoinData and setJoinData read and write this field.
     */
    @SerializedName("join_date")
    private String joinData = "";

    @SerializedName("max_time_user")
    private int maxTimeUser = 0;

    @SerializedName("users")
    private ArrayList<Coworker> users = new ArrayList<>();

    @SerializedName("videocall_status")
    private int videocallStatus = 0;

    public String getBackground() {
        return background;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getJoinData() {
        return joinData;
    }

    public int getMaxTimeClosed() {
        return maxTimeClosed;
    }

    public int getMaxTimeUser() {
        return maxTimeUser;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Coworker> getUsers() {
        // A JSON null for users would leave the field null, so it is swapped for an empty list
        // stored back in the field, and later calls return that same list.
        if (this.users == null) {
            this.users = new ArrayList<>();
        }

        return this.users;
    }

    public int getVideocallStatus() {
        return videocallStatus;
    }

    public boolean isAllowClose() {
        return AppUtils.isFirstValue(this.allowClose);
    }

    public boolean isClosed() {
        return AppUtils.isFirstValue(this.closed);
    }

    public void setJoinData(String joinData) {
        this.joinData = joinData;
    }
}
