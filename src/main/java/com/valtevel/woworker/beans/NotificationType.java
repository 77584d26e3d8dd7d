/*
 * Holds one notification type entry, as Gson maps it: a numeric type, disabled and muted stored as
 * ints, a name and an expiration date. It has plain getters and setters and no other logic.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

public class NotificationType {

    @SerializedName("type")
    private int type;
    @SerializedName("disabled")
    private int disabled;
    @SerializedName("name")
    private String name;
    @SerializedName("muted")
    private int muted;
    @SerializedName("expiration_date")
    private String expirationDate;


    /**
     * An entry built here and never given a type has type 0, which is the value
     * NotificationSetting.getGeneralOption looks for.
     */
    public NotificationType() {
        this.type = 0;
        this.disabled = 0;
        this.name = "";
        this.muted = 0;
        this.expirationDate = "";
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }
}
