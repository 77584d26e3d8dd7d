/*
 * Holds one answer to a form field: the field it belongs to, an optional option, a count, a text
 * value, a file name, an alias, a badge, a validation message and a url, mapped through Gson keys.
 * data and originalField have no JSON key and are set only through their setters in the code
 * shown. Most strings default to blank and count to 0, so absent JSON keys leave those values.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import app.subform.SubformItem;

import java.io.Serializable;

public class GenericFieldAnswer implements Serializable {

    public static final String KEY = "generic_field_answer";

    /**
     * fieldId and optionId have no initializer, so they stay null unless a constructor, setter or
     * JSON key fills them.
     */
    @SerializedName("field_id")
    private String fieldId;

    @SerializedName("option_id")
    private String optionId;

    @SerializedName("count")
    private int count = 0;

    @SerializedName("value")
    private String value = "";

    @SerializedName("filename")
    private String filename = "";

    @SerializedName("alias")
    private String alias = "";

    @SerializedName("badge")
    private GenericFormBadge badge;

    @SerializedName("validation_api_msg")
    private String validationApiMsg = "";

    @SerializedName("url")
    private String url = "";


    private SubformItem data;

    /**
     * Back reference to a GenericField, which holds its answers in values; no constructor sets it.
     */
    private GenericField originalField;

    public GenericFieldAnswer() {

    }

    /**
     * Leaves optionId null and count at 0, the form used for answers carrying a file and its url.
     */
    public GenericFieldAnswer(String fieldId, String value, String filename, String url) {

        this.fieldId = fieldId;
        this.value = value;
        this.filename = filename;
        this.url = url;
    }

    /**
     * Sets everything but url, which stays blank.
     */
    public GenericFieldAnswer(String fieldId, String optionId, int count, String value, String filename) {

        this.fieldId = fieldId;
        this.optionId = optionId;
        this.count = count;
        this.value = value;
        this.filename = filename;
    }

    public String getAlias() {
        return this.alias;
    }

    public GenericFormBadge getBadge() {
        return this.badge;
    }

    public int getCount() {
        return this.count;
    }

    public SubformItem getData() {
        return this.data;
    }

    public String getFieldId() {
        return this.fieldId;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getOptionId() {
        return this.optionId;
    }

    public GenericField getOriginalField() {
        return this.originalField;
    }

    public String getUrl() {
        return this.url;
    }

    public String getValidationApiMsg() {
        return this.validationApiMsg;
    }

    public String getValue() {
        return this.value;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBadge(GenericFormBadge badge) {
        this.badge = badge;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(SubformItem data) {
        this.data = data;
    }

    public void setOriginalField(GenericField originalField) {
        this.originalField = originalField;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
