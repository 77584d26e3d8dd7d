package com.valtevel.woworker.beans;

import app.annotations.NameAlias;

import java.io.Serializable;

public class Language implements Serializable {
    @NameAlias("key")
    private String key = "";
    @NameAlias("default")
    private String isDefault = "0";

    /**
     * Any value other than the exact string "0" counts as default, including "" and "false"; a
     * null stored through setIsDefault makes this throw.
     */
    public boolean getIsDefault() {
        return !isDefault.equals("0");
    }

    public String getKey() {
        return key;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
