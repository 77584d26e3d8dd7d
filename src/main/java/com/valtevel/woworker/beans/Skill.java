/*
 * Holds a skill with an id, a name, an int validated value and the coworkers who validated it. It
 * is readable from JSON and editable through setters.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Skill implements Serializable {

    /**
     * Package-private, unlike the other fields, so classes in the same package can reach id and
     * name directly.
     */
    @SerializedName("id")
    String id = "";
    @SerializedName("name")
    String name = "";
    @SerializedName("validated")
    private int validated = 0;
    @SerializedName("validations")
    private ArrayList<Coworker> validations = new ArrayList<>();

    public Skill() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValidated() {
        return validated;
    }

    /**
     * Returns an empty list if setValidations or a JSON null left the field null. The new list is
     * stored, so later additions persist.
     */
    public ArrayList<Coworker> getValidations() {
        if (validations == null) {
            validations = new ArrayList<>();
        }
        return validations;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValidated(int valited) {
        this.validated = valited;
    }

    public void setValidations(ArrayList<Coworker> validations) {
        this.validations = validations;
    }
}
