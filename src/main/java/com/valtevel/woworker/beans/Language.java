/*
 * Holds a language key and a default marker that arrives from JSON as a string and is read back as
 * a boolean.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Language implements Serializable {
    @SerializedName("key")
    private String key = "";
    @SerializedName("default")
    private String isDefault = "0";

    /**
     * True for any value other than exactly "0", so "1" or "true" both give true.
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
