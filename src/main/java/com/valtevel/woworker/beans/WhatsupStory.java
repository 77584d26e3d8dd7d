/*
 * Gson-mapped story item with id, title, image, the name and image of its group, and two int flags
 * read as booleans through AppUtils.isFirstValue. The constructor's empty and zero defaults stay
 * for keys missing from the JSON.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class WhatsupStory implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("important")
    private int important;
    @SerializedName("important_read")
    private int importantRead;
    /**
     * The group fields come from the JSON keys area_name and area_image, not from keys named after
     * groups.
     */
    @SerializedName("area_name")
    private String groupName;
    @SerializedName("area_image")
    private String groupImage;

    public WhatsupStory() {
        id = "";
        title = "";
        image = "";
        important = 0;
        importantRead = 0;
        groupName = "";
        groupImage = "";
    }

    public String getGroupImage() {
        return groupImage;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    /**
     * important and importantRead are separate ints, each converted on its own by
     * AppUtils.isFirstValue.
     */
    public boolean isImportant() {
        return AppUtils.isFirstValue(important);
    }

    public boolean isImportantRead() {
        return AppUtils.isFirstValue(importantRead);
    }

}
