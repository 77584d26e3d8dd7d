/*
 * Mutable answer holding id, value and free_text, readable from JSON and also buildable locally
 * through the setters.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Answer implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("value")
    private String value;
    @SerializedName("free_text")
    private String freeText;

    public Answer() {
        id = "";
        value = "";
        freeText = "";
    }

    /**
     * Returns empty instead of null because setFreeText or an explicit JSON null can clear the
     * field; id and value have no such guard.
     */
    public String getFreeText() {
        return freeText == null ? "" : freeText;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
