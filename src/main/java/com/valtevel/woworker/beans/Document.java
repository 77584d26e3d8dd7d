package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import android.text.TextUtils;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * Document entry; id falls back to externalId, so getId returns "" when both are empty.
 */
public class Document implements Serializable {

    @NameAlias("id")
    private String id = "";
    @NameAlias("user_id")
    private String userId = "";
    @NameAlias("user_name")
    private String userName = "";
    @NameAlias("name")
    private String name = "";
    @NameAlias("size")
    private String size = "";
    @NameAlias("date_utc")
    private String date = "";
    @NameAlias("url")
    private String url = "";
    @NameAlias("type")
    private String type = "";
    @NameAlias("can_download")
    private int canDownload = 0;
    @NameAlias("can_share")
    private int canShare = 0;
    @NameAlias("can_email")
    private int canEmail = 0;
    @NameAlias("icon_url")
    private String iconUrl = "";
    @NameAlias("external_id")
    private String externalId = "";
    @NameAlias("is_folder")
    private int isFolder = 0;
    @NameAlias("category_id")
    private int categoryId = 0;
    @NameAlias("favourite")
    private int favourite = 0;
    @NameAlias("description")
    private String description = "";
    @NameAlias("duration")
    private String duration = "";
    @NameAlias("image")
    private String image = "";

    /**
     * Local UI state with no alias, so parsing never fills it.
     */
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

    public String getExternalId() {
        if (TextUtils.isEmpty(externalId)) {
            return "";
        } else return externalId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * An empty id gives externalId, which is normalised to "" when null.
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
     * Cache file name is name, "_", first 7 characters of md5(url), ".", type; it changes whenever
     * the url changes and throws if the hash is under 7 characters.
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
     * Stored back as 1 or 0 to match the int flag the server sends.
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
