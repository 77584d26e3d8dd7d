/*
 * Describes a process item filled by Gson: its identity, texts and images, an owning area held in
 * group-named fields, a progress percent, dates, a blocked flag with its message, category and
 * subcategory labels, and a config list of ProcessAction entries. Every field has a default, so a
 * missing key leaves an empty string or zero. Only getters exist, so the state comes from
 * deserialization.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Process implements Serializable {

    public static final String KEY = "Process";

    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("description")
    private String description = "";
    @SerializedName("image")
    private String image = "";
    @SerializedName("area_image")
    private String groupImage = "";
    @SerializedName("area_name")
    private String groupName = "";
    @SerializedName("area_id")
    private String groupId = "";
    @SerializedName("percent")
    private double percent = 0;
    @SerializedName("finish_date")
    private String finishDate = "";
    @SerializedName("completed_date")
    private String completedDate = "";
    @SerializedName("duration")
    private int duration = 0;
    /**
     * blocked is a raw int read through isBlocked, and blockedMsg holds the text that goes with
     * it.
     */
    @SerializedName("blocked")
    private int blocked = 0;
    @SerializedName("blocked_msg")
    private String blockedMsg = "";
    @SerializedName("config")
    private ArrayList<ProcessAction> config = new ArrayList<>();
    @SerializedName("category_type_id")
    private String categoryTypeId = "";
    @SerializedName("category_type")
    private String categoryType = "";
    @SerializedName("subcategory_type_id")
    private String subcategoryTypeId = "";
    @SerializedName("subcategory_type")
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
     * A JSON null for config overrides the initializer, so an empty list is created and stored
     * here.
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
     * Whether the int flag means blocked is left to AppUtils.isFirstValue.
     */
    public boolean isBlocked() {
        return AppUtils.isFirstValue(blocked);
    }

}
