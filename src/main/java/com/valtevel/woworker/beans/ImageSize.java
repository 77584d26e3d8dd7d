package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

/**
 * An image or video with the size it is shown at, and an optional caption.
 */
public class ImageSize implements Serializable {

    @NameAlias("url")
    private String url = "";

    @NameAlias("width")
    private int width = 0;

    @NameAlias("height")
    private int height = 0;

    @NameAlias("caption")
    private String caption = "";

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
