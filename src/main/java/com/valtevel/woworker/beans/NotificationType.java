package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

/**
 * One notification type setting. The disabled and muted fields are ints, not booleans. Every field
 * starts at 0 or "".
 */
public class NotificationType {

    @NameAlias("type")
    private int type;
    @NameAlias("disabled")
    private int disabled;
    @NameAlias("name")
    private String name;
    @NameAlias("muted")
    private int muted;
    @NameAlias("expiration_date")
    private String expirationDate;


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
