/*
 * Gson fills the four fields from the id, title, color and icon_url keys; absent keys leave empty
 * strings.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Category of an event: id ("0" for none), title, colour and icon.
 */
public class EventType implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("color")
    private String color = "";
    @SerializedName("icon_url")
    private String iconUrl = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Only id and title can be set in code, so a type built by hand keeps an empty colour and icon
     * url.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
