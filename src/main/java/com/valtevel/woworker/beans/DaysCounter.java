package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A days counter shown in the stories: the event it counts to, its date (yyyy-MM-dd), the days
 * left and an image.
 */
public class DaysCounter implements Serializable {

    @SerializedName("event")
    private String event = "";
    @SerializedName("date")
    private String date = "";
    @SerializedName("days")
    private String days = "";
    @SerializedName("image")
    private String image = "";

    public String getEvent() {
        return event;
    }

    public String getDate() {
        return date;
    }

    public String getDays() {
        return days;
    }

    public String getImage() {
        return image;
    }
}
