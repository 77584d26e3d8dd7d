package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's area_* fields are mapped onto group* members. A maintainer renaming these should
 * keep the aliases intact.
 */
public class Process implements Serializable {

    public static final String KEY = "Process";

    @NameAlias("id")
    private String id = "";
    @NameAlias("name")
    private String name = "";
    @NameAlias("description")
    private String description = "";
    @NameAlias("image")
    private String image = "";
    /**
     * The JSON key is area_image, but the value is exposed as the group image.
     */
    @NameAlias("area_image")
    private String groupImage = "";
    @NameAlias("area_name")
    private String groupName = "";
    @NameAlias("area_id")
    private String groupId = "";
    /**
     * A double, so fractional percentages survive. Its range is not enforced here.
     */
    @NameAlias("percent")
    private double percent = 0;
    @NameAlias("finish_date")
    private String finishDate = "";
    @NameAlias("completed_date")
    private String completedDate = "";
    @NameAlias("duration")
    private int duration = 0;
    /**
     * An int flag; isBlocked converts it to a boolean through AppUtils.isFirstValue.
     */
    @NameAlias("blocked")
    private int blocked = 0;
    @NameAlias("blocked_msg")
    private String blockedMsg = "";
    @NameAlias("config")
    private ArrayList<ProcessAction> config = new ArrayList<>();
    @NameAlias("category_type_id")
    private String categoryTypeId = "";
    @NameAlias("category_type")
    private String categoryType = "";
    @NameAlias("subcategory_type_id")
    private String subcategoryTypeId = "";
    @NameAlias("subcategory_type")
    private String subcategoryType = "";

    public String getBlockedMsg() {
        return blockedMsg;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getCategoryTypeId() {
        return categoryTypeId;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    /**
     * Recreated on demand when deserialization left it null, so callers can iterate without a
     * check.
     */
    public ArrayList<ProcessAction> getConfig() {
        if(config == null) {
            config = new ArrayList<>();
        }

        return config;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getGroupId() {
        return groupId;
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

    public String getName() {
        return name;
    }

    public double getPercent() {
        return percent;
    }

    public String getSubcategoryType() {
        return subcategoryType;
    }

    public String getSubcategoryTypeId() {
        return subcategoryTypeId;
    }

    /**
     * The result depends only on AppUtils.isFirstValue(blocked); blockedMsg is not consulted.
     */
    public boolean isBlocked() {
        return AppUtils.isFirstValue(blocked);
    }

}
