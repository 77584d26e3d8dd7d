package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reaction to a post or comment: its id, the image that shows it and how many times it was
 * given.
 */
public class Reaction implements Serializable {

    @SerializedName("id")
    private String id = "";

    @SerializedName("image")
    private String image = "";

    @SerializedName("count")
    private int count = 0;

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
