package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A key and the text that goes with it, as in an option list or a table of strings.
 */
public class BaseData implements Serializable {

    @SerializedName("key")
    private String key = "";

    @SerializedName("value")
    private String value = "";

    public BaseData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }
}
