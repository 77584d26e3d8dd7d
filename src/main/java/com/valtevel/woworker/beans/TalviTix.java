/*
 * Gson-mapped question block with an id, title, description, integer custom and optional flags, a
 * block reference and a selected option. Numeric identifiers default to -1 and strings to empty.
 * The boolean getters pass the stored integers through AppUtils.isFirstValue, while the setters
 * take the raw integers, so every field can also be set in code.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

public class TalviTix implements Serializable {

    public static final String KEY = "block_question";

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("custom")
    private int custom;
    @SerializedName("optional")
    private int optional;
    @SerializedName("block_reference")
    private int blockReference;

    /**
     * Held as a double rather than an int, so a caller comparing it with an integer option id must
     * convert; it is -1 until set.
     */
    @SerializedName("selected_option_id")
    private double selectedOptionId;

    public TalviTix() {
        id = -1;
        title = "";
        description = "";
        custom = 0;
        optional = 0;
        selectedOptionId = -1;
        blockReference = -1;
    }

    public int getBlockReference() {
        return blockReference;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public double getSelectedOptionId() { return selectedOptionId; }

    public String getTitle() {
        return title;
    }

    public boolean isCustom() {
        return AppUtils.isFirstValue(custom);
    }

    /**
     * Like isCustom, the raw integer is never exposed, only the result of AppUtils.isFirstValue.
     */
    public boolean isOptional() { return AppUtils.isFirstValue(optional); }

    public void setBlockReference(int blockReference) {
        this.blockReference = blockReference;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOptional(int optional) {
        this.optional = optional;
    }

    public void setSelectedOptionId(double selectedOptionId) {
        this.selectedOptionId = selectedOptionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
