/*
 * Holds one user profile entry as Gson reads it from JSON, matching each field to its
 * SerializedName key, and is Serializable so a whole entry can be stored or passed on. The
 * no-argument constructor gives every field a non-null default, which Gson keeps for any key the
 * JSON leaves out. Int flags become booleans through AppUtils.isFirstValue, getValueInfo reformats
 * the value for three date types, and equality rests on id, type, title, icon and key.
 */
package com.valtevel.woworker.beans;

import app.content2.DefaultContent2;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

import ui.datetext.DateUtils;

public class UserInfo implements Serializable {

    /**
     * Constant key for this type; no code in this class reads it.
     */
    public static final String KEY = "user_info";

    @SerializedName("user_info_id")
    private int userInfoId;
    @SerializedName("type")
    private int type;
    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private String value;
    @SerializedName("hidden")
    private int hidden;
    @SerializedName("icon")
    private String icon;
    @SerializedName("key")
    private String key;
    @SerializedName("visible_to_user")
    private int visibleToUser;
    @SerializedName("editable_by_user")
    private int editableByUser;
    @SerializedName("order")
    private int order;
    @SerializedName("parent")
    private UserInfoParent parent;
    @SerializedName("hidden_editable")
    private int hiddenEditable;
    @SerializedName("max_count")
    private int maxCount;
    @SerializedName("document_url")
    private String document_url;
    @SerializedName("document_id")
    private String document_id;
    @SerializedName("url")
    private String url;

    @SerializedName("id_type_user_info")
    private int idTypeUserInfo;
    @SerializedName("verified")
    private int verified;
    @SerializedName("verifiable")
    private int verifiable;
    @SerializedName("values")
    private ArrayList<DefaultContent2> values;
    @SerializedName("highlight_type")
    private int highlightType;

    public UserInfo() {

        userInfoId = 0;
        type = 0;
        title = "";
        value = "";
        hidden = 0;
        icon = "";
        key = "";
        visibleToUser = 0;
        editableByUser = 0;
        order = 0;
        // A fresh parent object lets getParent return a non-null value unless the JSON explicitly
        // sets parent to null.
        parent = new UserInfoParent();
        // -1 marks hidden_editable as not supplied, so isHiddenEditable falls back to
        // editableByUser; any value from the JSON, including 0, replaces this marker.
        hiddenEditable = -1;
        maxCount = 0;
        document_url = "";
        document_id = "";
        highlightType = 0;
        url = "";
        idTypeUserInfo = 0;
        verified = 0;
        verifiable = 0;
        values = new ArrayList<>();
    }

    /**
     * Two entries are equal when id, type, title, icon and key all match; value, order, parent and
     * every flag are ignored, so the same field with different content compares equal.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserInfo userInfo = (UserInfo) o;

        if (userInfoId != userInfo.userInfoId)
            return false;
        if (type != userInfo.type)
            return false;
        // Null-safe on title: two null titles count as equal.
        if (title != null ? !title.equals(userInfo.title) : userInfo.title != null)
            return false;
        if (!icon.equals(userInfo.icon))
            return false;
        return key.equals(userInfo.key);
    }

    public String getDocument_id() {
        return document_id;
    }

    public String getDocument_url() {
        return document_url;
    }

    public int getHighlightType() {
        return highlightType;
    }

    public String getIcon() {
        return icon;
    }

    public int getIdTypeUserInfo() {
        return idTypeUserInfo;
    }

    public String getKey() {
        return key;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getOrder() {
        return order;
    }

    public UserInfoParent getParent() {
        return parent;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getUserInfoId() {
        return userInfoId;
    }

    public String getValue() {
        return value;
    }

    /**
     * Types 10 and 15 pass the raw value to DateUtils.formatDayMonthText with mode 1 and type 11
     * with mode 2; every other type, e.g. type 3, returns value unchanged.
     */
    public String getValueInfo() {
        String valueInfo;

        if (type == 10) {
            valueInfo = DateUtils.formatDayMonthText(value, 1);
        } else if (type == 11) {
            valueInfo = DateUtils.formatDayMonthText(value, 2);
        } else if (type == 15) {
            valueInfo = DateUtils.formatDayMonthText(value, 1);
        } else {
            valueInfo = value;
        }

        return valueInfo;
    }

    /**
     * Gson sets values to null when the JSON holds null, so a null list is replaced by an empty
     * one and kept for later calls.
     */
    public ArrayList<DefaultContent2> getValues() {
        if (values == null) {
            values = new ArrayList<>();
        }
        return values;
    }

    /**
     * Only icon and key feed the hash; both are part of equals, so equal entries share a hash,
     * while entries differing only in id or title collide.
     */
    @Override
    public int hashCode() {
        int result = icon.hashCode();
        result = 31 * result + key.hashCode();
        return result;
    }

    public boolean isEditableByUser() {
        return AppUtils.isFirstValue(editableByUser);
    }

    public boolean isHidden() {
        return AppUtils.isFirstValue(hidden);
    }

    /**
     * On the first call with the -1 marker the current editableByUser is copied into
     * hiddenEditable, so every later call reads that stored copy.
     */
    public boolean isHiddenEditable() {
        if (hiddenEditable == -1) {
            hiddenEditable = editableByUser;
        }
        return AppUtils.isFirstValue(hiddenEditable);
    }

    public boolean isVerifiable() {
        return AppUtils.isFirstValue(verifiable);
    }

    public boolean isVerified() {
        return AppUtils.isFirstValue(verified);
    }

    public boolean isVisibleToUser() {
        return AppUtils.isFirstValue(visibleToUser);
    }

    /**
     * Stores true as 1 and false as 0 in the int field that isVerified reads.
     */
    public void setVerified(boolean verified) {
        if (verified) {
            this.verified = 1;
        } else {
            this.verified = 0;
        }
    }
}
