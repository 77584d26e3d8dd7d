/*
 * Describes a file or folder entry from the server: id, owner, name, size, date, URL, type,
 * permission flags, category, favourite state, description, duration and image. getId falls back
 * to the external id when its own id is empty, and getNameCache builds a file name from the name,
 * part of a hash of the URL and the type. The options-visible flag and the favourite setter let
 * callers change state on the object after parsing.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class Document implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("user_id")
    private String userId = "";
    @SerializedName("user_name")
    private String userName = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("size")
    private String size = "";
    @SerializedName("date_utc")
    private String date = "";
    @SerializedName("url")
    private String url = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("can_download")
    private int canDownload = 0;
    @SerializedName("can_share")
    private int canShare = 0;
    @SerializedName("can_email")
    private int canEmail = 0;
    @SerializedName("icon_url")
    private String iconUrl = "";
    @SerializedName("external_id")
    private String externalId = "";
    @SerializedName("is_folder")
    private int isFolder = 0;
    @SerializedName("category_id")
    private int categoryId = 0;
    @SerializedName("favourite")
    private int favourite = 0;
    @SerializedName("description")
    private String description = "";
    @SerializedName("duration")
    private String duration = "";
    @SerializedName("image")
    private String image = "";

    private boolean isOptionsVisible = false;

    public int getCategoryId() {
        return categoryId;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a null externalId comes back as "".
     */
    public String getExternalId() {
        if (TextUtils.isEmpty(externalId)) {
            return "";
        } else return externalId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * An empty or null id falls back to getExternalId, so the result is never null but is empty
     * when both ids are missing.
     */
    public String getId() {
        if (TextUtils.isEmpty(id)) {
            return getExternalId();
        } else return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    /**
     * Builds name + "_" + the first seven characters of AppUtils.md5(url) + "." + type, so name
     * "report" and type "pdf" give "report_", seven hash characters, then ".pdf". substring(0, 7)
     * needs a hash of at least seven characters.
     */
    public String getNameCache() {
        String md5Url = AppUtils.md5(url);
        return this.name + "_" + md5Url.substring(0, 7) + "." + type;
    }

    public String getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isCanDownload() {
        return AppUtils.isFirstValue(canDownload);
    }

    public boolean isCanEmail() {
        return AppUtils.isFirstValue(canEmail);
    }

    public boolean isCanShare() {
        return AppUtils.isFirstValue(canShare);
    }

    public boolean isFavourite() {
        return AppUtils.isFirstValue(favourite);
    }

    public boolean isFolder() {
        return AppUtils.isFirstValue(isFolder);
    }

    public boolean isOptionsVisible() {
        return isOptionsVisible;
    }

    /**
     * Stores true as 1 and false as 0, the int form the favourite field holds.
     */
    public void setIsFavourite(boolean value) {
        this.favourite = value ? 1 : 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionsVisible(boolean optionsVisible) {
        isOptionsVisible = optionsVisible;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
