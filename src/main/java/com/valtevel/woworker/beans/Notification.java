/*
 * Holds one notification that Gson maps from JSON. The constructor fills every field with "" or 0,
 * so keys missing from the JSON don't leave nulls. Equality uses area, action and destination id,
 * not id, date or text, so repeats of the same event compare equal. hashCode uses only destination
 * id and action, which equal objects always share. compareTo orders notifications by dateUtc
 * through DateUtils. The read and featured flags are stored as ints and read through
 * AppUtils.isFirstValue.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

import ui.datetext.DateUtils;

public class Notification implements Serializable, Comparable<Notification> {

    @SerializedName("id")
    private String id;
    @SerializedName("destination_id")
    private String destinationId;
    @SerializedName("date_utc")
    private String dateUtc;
    @SerializedName("read")
    private int read;
    @SerializedName("action")
    private int action;
    @SerializedName("area_id")
    private String areaId;
    @SerializedName("area_name")
    private String areaName;
    @SerializedName("area_image")
    private String areaImage;
    @SerializedName("text")
    private String text;
    @SerializedName("image")
    private String image;
    @SerializedName("icon")
    private String icon;
    @SerializedName("category")
    private String category;
    @SerializedName("option")
    private String option;
    @SerializedName("featured_content")
    private int featuredContent;

    public Notification() {
        this.id = "";
        this.destinationId = "";
        this.dateUtc = "";
        this.read = 0;
        this.action = 0;
        this.areaId = "";
        this.areaName = "";
        this.areaImage = "";
        this.text = "";
        this.image = "";
        this.icon = "";
        this.category = "";
        this.option = "";
        this.featuredContent = 0;

    }

    public String getId() {
        return id;
    }

    /**
     * If destinationId is null, "" replaces it and is stored. This lets equals call .equals on
     * both sides without a null check.
     */
    public String getDestinationId() {
        if (destinationId == null) destinationId = "";
        return destinationId;
    }

    public String getDateUtc() {
        return dateUtc;
    }

    public boolean isRead() {
        return AppUtils.isFirstValue(read);
    }

    public int getAction() {
        return action;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaImage() {
        return areaImage;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getIcon() {
        return icon;
    }

    public String getCategory() {
        return category;
    }

    public String getOption() {
        return option;
    }

    public int getFeaturedContent() {
        return featuredContent;
    }

    /**
     * getFeaturedContent returns the raw int, and this method returns it as a boolean.
     */
    public boolean isFeaturedContent() {
        return AppUtils.isFirstValue(featuredContent);
    }

    @Override
    public boolean equals(Object o) {
        // getClass, unlike instanceof, keeps a subclass instance from ever being equal to a plain
        // Notification.
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        Notification tmp = (Notification) o;
        // For example, two notifications with area "5", action 2 and destination "9" are equal
        // even if their ids and texts differ.
        return checkAreaId(tmp)
                && action == tmp.action
                && getDestinationId().equals(tmp.getDestinationId());
    }

    /**
     * Compares areaId without a null check on either side: both null gives true, and one null
     * gives false.
     */
    private boolean checkAreaId(Notification tmp) {
        if (areaId != null) {
            return areaId.equals(tmp.areaId);
        } else {
            return tmp.areaId == null;
        }
    }

    @Override
    public int hashCode() {
        // Leaves out areaId, which equals also compares. Equal objects still share a hash, but
        // items that differ only in area collide. For example, a null destination with action 3
        // gives 31 + 0 + 3 = 34.
        return 31 + (destinationId == null ? 0 : destinationId.hashCode()) + action;
    }

    @Override
    public String toString() {
        // Includes only id, destination, date, text, image and area. Read state, action, category
        // and the other fields are not shown.
        StringBuilder sb = new StringBuilder();
        sb.append("id = ").append(id).append(", ");
        sb.append("destination_id = ").append(destinationId).append(", ");
        sb.append("date = ").append(dateUtc).append(", ");
        sb.append("text = ").append(text).append(", ");
        sb.append("image = ").append(image).append(", ");
        sb.append("area_id = ").append(areaId);
        return sb.toString();
    }

    /**
     * Returns 1 when this date is before the other one, so sorting puts the newest first. It
     * returns 0 when neither date is before the other.
     */
    @Override
    public int compareTo(Notification o) {
        // Here 0 means the two dates match. That is a different test from equals, so two
        // notifications can compare as 0 while equals is false, and the reverse can also happen.
        if (DateUtils.isBeforeDateTime(dateUtc, o.dateUtc)) {
            return 1;
        } else if (DateUtils.isBeforeDateTime(o.dateUtc, dateUtc)) {
            return -1;
        } else {
            return 0;
        }
    }
}
