package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * Survey summary; area_name and area_image bind to the group fields.
 */
public class WhatsupSurvey implements Serializable {

    @NameAlias("id")
    private String id;
    @NameAlias("title")
    private String title;
    @NameAlias("image")
    private String image;
    /**
     * Integer flags read through AppUtils.isFirstValue; both start at 0.
     */
    @NameAlias("mandatory")
    private int mandatory;
    @NameAlias("completed")
    private int completed;
    @NameAlias("area_name")
    private String groupName;
    @NameAlias("area_image")
    private String groupImage;

    public WhatsupSurvey() {
        id = "";
        title = "";
        image = "";
        mandatory = 0;
        completed = 0;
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


    public boolean isCompleted() {
        return AppUtils.isFirstValue(completed);
    }

    public boolean isMandatory() {
        return AppUtils.isFirstValue(mandatory);
    }
}
