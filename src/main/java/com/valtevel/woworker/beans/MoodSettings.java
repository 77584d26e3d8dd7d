/*
 * Holds an icon and a title for each of three moods (happy, normal and sad), each read from its
 * own JSON key and each settable.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoodSettings implements Serializable {
    /**
     * Each field defaults to an empty string, so a key missing from the JSON leaves that mood's
     * icon or title empty instead of null.
     */
    @SerializedName("happy_icon")
    private String happyIcon = "";
    @SerializedName("normal_icon")
    private String normalIcon = "";
    @SerializedName("sad_icon")
    private String sadIcon = "";
    @SerializedName("happy_title")
    private String happyTitle = "";
    @SerializedName("normal_title")
    private String normalTitle = "";
    @SerializedName("sad_title")
    private String sadTitle = "";

    public String getHappyIcon() {
        return happyIcon;
    }

    public String getHappyTitle() {
        return happyTitle;
    }

    public String getNormalIcon() {
        return normalIcon;
    }

    public String getNormalTitle() {
        return normalTitle;
    }

    public String getSadIcon() {
        return sadIcon;
    }

    public String getSadTitle() {
        return sadTitle;
    }

    /**
     * Each setter replaces one value, so nothing keeps an icon and its title in step.
     */
    public void setHappyIcon(String happyIcon) {
        this.happyIcon = happyIcon;
    }

    public void setHappyTitle(String happyTitle) {
        this.happyTitle = happyTitle;
    }

    public void setNormalIcon(String normalIcon) {
        this.normalIcon = normalIcon;
    }

    public void setNormalTitle(String normalTitle) {
        this.normalTitle = normalTitle;
    }

    public void setSadIcon(String sadIcon) {
        this.sadIcon = sadIcon;
    }

    public void setSadTitle(String sadTitle) {
        this.sadTitle = sadTitle;
    }
}
