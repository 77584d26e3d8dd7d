package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A frame for the profile picture; the empty frame stands for no frame.
 */
public class ProfileFrame implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("url")
    private String url = "";
    /** Not in the data: marks the entry that stands for no frame. */
    private boolean emptyFrame;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEmptyFrame() {
        return emptyFrame;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmptyFrame(boolean emptyFrame) {
        this.emptyFrame = emptyFrame;
    }
}
