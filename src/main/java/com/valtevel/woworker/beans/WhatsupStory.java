package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * Story summary; area_name and area_image are bound to the group fields, so the JSON keys differ
 * from the Java names.
 */
public class WhatsupStory implements Serializable {

    @NameAlias("id")
    private String id;
    @NameAlias("title")
    private String title;
    @NameAlias("image")
    private String image;
    /**
     * Integer flags read through AppUtils.isFirstValue; both start at 0.
     */
    @NameAlias("important")
    private int important;
    @NameAlias("important_read")
    private int importantRead;
    @NameAlias("area_name")
    private String groupName;
    @NameAlias("area_image")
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

    public boolean isImportant() {
        return AppUtils.isFirstValue(important);
    }

    public boolean isImportantRead() {
        return AppUtils.isFirstValue(importantRead);
    }

}
