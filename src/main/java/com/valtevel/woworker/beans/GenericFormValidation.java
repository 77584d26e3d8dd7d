/*
 * Pairs an errors string, blank by default, with a list of field answers; with no @SerializedName,
 * any Gson mapping would use the Java field names.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class GenericFormValidation implements Serializable {

    private String errors = "";

    private ArrayList<GenericFieldAnswer> genericFieldAnswers = new ArrayList<>();

    public String getErrors() {
        return this.errors;
    }

    public ArrayList<GenericFieldAnswer> getGenericFieldAnswers() {
        return this.genericFieldAnswers;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public void setGenericFieldAnswers(ArrayList<GenericFieldAnswer> genericFieldAnswers) {
        this.genericFieldAnswers = genericFieldAnswers;
    }
}
