/*
 * Describes an item of external content from JSON: name, icon, URL, display flags and an optional
 * ExternalApp. Items nest, since sections holds child objects of this same class, so a tree of any
 * depth can be read. Two int flags, for browser opening and rotation, become booleans through
 * AppUtils.isFirstValue. The scroll value and the fullscreen position are returned as raw ints.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ExternalContent implements Serializable {

    @SerializedName("id")
    private String id = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("icon")
    private String icon = "";

    @SerializedName("url")
    private String url = "";

    /**
     * For leaf items, getSections returns an empty list rather than null.
     */
    @SerializedName("sections")
    private ArrayList<ExternalContent> sections = new ArrayList<>();

    /**
     * A number kept as a string. getPriority writes "0" back into the field when JSON set it to
     * null, so later calls and serialization see "0" too.
     */
    @SerializedName("priority")
    private String priority = "0";

    /**
     * Stays 1 when the key is missing; the JSON may set any int.
     */
    @SerializedName("scroll")
    private int scroll = 1;

    @SerializedName("fullscreen_position")
    private int fullscreenPosition = 0;

    @SerializedName("open_in_browser")
    private int openInBrowser = 0;

    @SerializedName("allow_rotation")
    private int allowRotation = 0;

    /**
     * Stays null when the JSON has no app_android key, and getExternalApp returns it without a
     * check.
     */
    @SerializedName("app_android")
    private ExternalApp externalApp;

    public ExternalApp getExternalApp() {
        return externalApp;
    }

    public int getFullscreenPosition() {
        return fullscreenPosition;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPriority() {
        if(priority==null){
            priority = "0";
        }
        return priority;
    }

    public int getScroll() {
        return scroll;
    }

    public ArrayList<ExternalContent> getSections() {
        if(sections==null){
            sections = new ArrayList<>();
        }
        return sections;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllowRotation() {
        return AppUtils.isFirstValue(allowRotation);
    }

    public boolean isOpenInBrowser() {
        return AppUtils.isFirstValue(openInBrowser);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScroll(int scroll) {
        this.scroll = scroll;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
