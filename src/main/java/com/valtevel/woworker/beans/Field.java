/*
 * Pairs a field id with a key, both read from JSON, defaulting to empty strings and exposed only
 * through getters.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Field implements Serializable {

    @SerializedName("field_id")
    private String fieldId = "";

    @SerializedName("key")
    private String key = "";

    public String getFieldId() { return this.fieldId; }

    public String getKey() { return this.key; }
}
