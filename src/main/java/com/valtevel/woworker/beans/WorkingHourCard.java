package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A card of the working-hours introduction: an image and its text.
 */
public class WorkingHourCard implements Serializable {

    @SerializedName("image_url")
    private String imageUrl = "";
    @SerializedName("text")
    private String text = "";

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }
}
