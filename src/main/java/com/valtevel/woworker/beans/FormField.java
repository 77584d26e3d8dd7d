/*
 * Describes one form field from JSON: a numeric id, an external id, a title, a placeholder, a
 * numeric type, a required flag and an editable array. Unlike several sibling beans, required is
 * returned as the raw int rather than converted to a boolean. Every value also has a setter, so an
 * instance can be built or changed by hand.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FormField implements Serializable {

    @SerializedName("id")
    private int id = 0;

    @SerializedName("external_id")
    private String externalId = "";

    @SerializedName("title")
    private String title = "";

    @SerializedName("placeholder")
    private String placeholder = "";

    /**
     * Raw type code, returned unchanged; this class attaches no meaning to it.
     */
    @SerializedName("type")
    private int type = 0;

    @SerializedName("required")
    private int required = 0;

    /**
     * Defaults to null, not an empty array, and getEditable returns the stored array itself, so
     * callers must handle null and their changes reach this object.
     */
    @SerializedName("editable")
    private int [] editable = null;


    public int[] getEditable() {
        return editable;
    }

    public String getExternalId() {
        return externalId;
    }

    public int getId() {
        return id;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public int getRequired() {
        return required;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setEditable(int[] editable) {
        this.editable = editable;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
