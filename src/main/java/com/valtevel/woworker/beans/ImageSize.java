/*
 * Carries a media url with the width and height it is shown at; caption is filled only when Gson
 * reads a caption key.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image or video with the size it is shown at, and an optional caption.
 */
public class ImageSize implements Serializable {

    @SerializedName("url")
    private String url = "";

    @SerializedName("width")
    private int width = 0;

    @SerializedName("height")
    private int height = 0;

    @SerializedName("caption")
    private String caption = "";

    /**
     * Objects built through this constructor keep an empty caption; width and height are taken as
     * given, 0 included.
     */
    public ImageSize(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return this.url;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public String getCaption() {
        return this.caption;
    }
}
