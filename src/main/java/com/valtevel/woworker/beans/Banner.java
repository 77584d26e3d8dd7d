/*
 * Banner that can come from JSON or be built in code through setters. isCustomBanner and type have
 * no serialized name and are normally set by code. Two negative type constants sit apart from the
 * default type 0.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

public class Banner {

    public static final int BANNER_TYPE_UPDATE = -1;
    public static final int BANNER_TYPE_WHITELIST = -2;

    @SerializedName("id")
    private String id;
    @SerializedName("image_small")
    private String imageSmall;
    @SerializedName("image_big")
    private String imageBig;
    @SerializedName("text")
    private String text;
    @SerializedName("color")
    private String color;
    @SerializedName("url")
    private String url;
    @SerializedName("dismissable")
    private int dismissable;

    /**
     * Defaults to false; only setCustomBanner changes it.
     */
    private boolean isCustomBanner;
    private int type;

    public Banner() {
        this.id = "";
        this.imageSmall = "";
        this.imageBig = "";
        this.text = "";
        this.color = "";
        this.url = "";
        this.dismissable = 0;
        this.isCustomBanner = false;
        this.type = 0;
    }

    public String getColor() {
        return color;
    }

    public String getId() {
        return id;
    }

    public String getImageBig() {
        return imageBig;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCustomBanner() {
        return isCustomBanner;
    }

    /**
     * The integer flag is turned into a boolean by AppUtils.isFirstValue, while setDismissable
     * takes the raw integer.
     */
    public boolean isDismissable() {
        return AppUtils.isFirstValue(dismissable);
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCustomBanner(boolean customBanner) {
        isCustomBanner = customBanner;
    }

    public void setDismissable(int dismissable) {
        this.dismissable = dismissable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageBig(String imageBig) {
        this.imageBig = imageBig;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Accepts any integer; the class defines only the two negative constants besides the default
     * 0.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
