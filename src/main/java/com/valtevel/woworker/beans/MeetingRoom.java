package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingRoom implements Serializable {
    public static final String KEY = "MeetingRoom";

    @NameAlias("id")
    private String id = "";

    @NameAlias("name")
    private String name = "";

    @NameAlias("description")
    private String description = "";

    @NameAlias("icon")
    private String icon = "";

    @NameAlias("background")
    private String background = "";

    @NameAlias("allow_close")
    private int allowClose = 0;

    @NameAlias("max_time_closed")
    private int maxTimeClosed = 0;

    @NameAlias("closed")
    private int closed = 0;

    /**
     * Field and accessors say "joinData" but it maps the join_date key.
     */
    @NameAlias("join_date")
    private String joinData = "";

    @NameAlias("max_time_user")
    private int maxTimeUser = 0;

    @NameAlias("users")
    private ArrayList<Coworker> users = new ArrayList<>();

    @NameAlias("videocall_status")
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

    /**
     * A null users list is replaced with an empty list and kept.
     */
    public ArrayList<Coworker> getUsers() {
        if (this.users == null) {
            this.users = new ArrayList<>();
        }

        return this.users;
    }

    public int getVideocallStatus() {
        return videocallStatus;
    }

    /**
     * The allow_close and closed ints are read as booleans through AppUtils.isFirstValue.
     */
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
